/*
 * Binds the dian_ji_fen_ma layout. inflate builds the tree from the layout, and bind looks up six
 * views by id in a fixed order and passes them with the root to the private constructor, which
 * stores them as public final fields. A missing view aborts binding with an exception instead of
 * leaving a null field.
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

public final class DianJiFenMaBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the very view given to bind, cast to
   * ConstraintLayout, so the layout's root must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout bgbottom;

  @NonNull
  public final TextView href;

  @NonNull
  public final TextView savema;

  @NonNull
  public final ImageView tgma;

  @NonNull
  public final TextView tuijianren;

  private DianJiFenMaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout bgbottom, @NonNull TextView href, @NonNull TextView savema,
      @NonNull ImageView tgma, @NonNull TextView tuijianren) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgbottom = bgbottom;
    this.href = href;
    this.savema = savema;
    this.tgma = tgma;
    this.tuijianren = tuijianren;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianJiFenMaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianJiFenMaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dian_ji_fen_ma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianJiFenMaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgbottom;
      LinearLayout bgbottom = ViewBindings.findChildViewById(rootView, id);
      if (bgbottom == null) {
        break missingId;
      }

      id = R.id.href;
      TextView href = ViewBindings.findChildViewById(rootView, id);
      if (href == null) {
        break missingId;
      }

      id = R.id.savema;
      TextView savema = ViewBindings.findChildViewById(rootView, id);
      if (savema == null) {
        break missingId;
      }

      id = R.id.tgma;
      ImageView tgma = ViewBindings.findChildViewById(rootView, id);
      if (tgma == null) {
        break missingId;
      }

      id = R.id.tuijianren;
      TextView tuijianren = ViewBindings.findChildViewById(rootView, id);
      if (tuijianren == null) {
        break missingId;
      }

      // Reached only after all six lookups found their views.
      return new DianJiFenMaBinding((ConstraintLayout) rootView, bg, bgbottom, href, savema, tgma,
          tuijianren);
    }
    // Turns the id left by the failed lookup into its full name in package:type/entry form, so a
    // missing tgma is reported as text ending in :id/tgma.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
