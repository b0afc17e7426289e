/*
 * Inflates the tui_guang_ma layout and keeps typed references to its root ConstraintLayout and six
 * children: two LinearLayouts, three TextViews and an ImageView. Both inflate overloads pass the
 * new root to bind, which resolves the children by id in a fixed order. It returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not find.
 * Fields are final and set only by the private constructor, so every reference stays tied to the
 * tree bind was given.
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

public final class TuiGuangMaBinding implements ViewBinding {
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

  private TuiGuangMaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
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
  public static TuiGuangMaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, which suits a root whose layout params will be set
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiGuangMaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, lets the inflater give the root matching layout params without
    // adding it. Adding is left to the attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tui_guang_ma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiGuangMaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      // Lookups run in the order bg, bgbottom, href, savema, tgma, tuijianren. The first null
      // breaks the block with id set to that step. For example, a layout without tgma fails there,
      // and tuijianren is not searched.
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

      // Reached only when all six views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new TuiGuangMaBinding((ConstraintLayout) rootView, bg, bgbottom, href, savema, tgma,
          tuijianren);
    }
    // The resource name of the last id tried is the one that failed, giving a readable
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
