/*
 * Binds the do_ti_shi layout: a ConstraintLayout root holding bg, dobutton, three note TextViews
 * and tishiimage. bind resolves the six children by ID in that order and throws on the first
 * absent one. The private constructor keeps them in final fields that are never null afterwards.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/**
 * Only bind creates instances, since the constructor is private, and both inflate overloads end
 * there.
 */
public final class DoTiShiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dobutton;

  @NonNull
  public final TextView note1;

  @NonNull
  public final TextView note2;

  @NonNull
  public final TextView note3;

  @NonNull
  public final ImageView tishiimage;

  private DoTiShiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dobutton, @NonNull TextView note1, @NonNull TextView note2,
      @NonNull TextView note3, @NonNull ImageView tishiimage) {
    this.rootView = rootView;
    this.bg = bg;
    this.dobutton = dobutton;
    this.note1 = note1;
    this.note2 = note2;
    this.note3 = note3;
    this.tishiimage = tishiimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has not yet been added to any
   * view hierarchy.
   */
  @NonNull
  public static DoTiShiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoTiShiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.do_ti_shi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoTiShiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves the block with id set to the lookup that failed. For example, if note1 and
    // note2 are found but note3 is missing, id equals R.id.note3 and tishiimage is never searched.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dobutton;
      TextView dobutton = ViewBindings.findChildViewById(rootView, id);
      if (dobutton == null) {
        break missingId;
      }

      id = R.id.note1;
      TextView note1 = ViewBindings.findChildViewById(rootView, id);
      if (note1 == null) {
        break missingId;
      }

      id = R.id.note2;
      TextView note2 = ViewBindings.findChildViewById(rootView, id);
      if (note2 == null) {
        break missingId;
      }

      id = R.id.note3;
      TextView note3 = ViewBindings.findChildViewById(rootView, id);
      if (note3 == null) {
        break missingId;
      }

      id = R.id.tishiimage;
      ImageView tishiimage = ViewBindings.findChildViewById(rootView, id);
      if (tishiimage == null) {
        break missingId;
      }

      return new DoTiShiBinding((ConstraintLayout) rootView, bg, dobutton, note1, note2, note3,
          tishiimage);
    }
    // The exception uses the resource name rather than the raw integer so the missing view can be
    // identified from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
