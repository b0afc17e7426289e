/*
 * Binds the zhu_xiao layout. inflate builds the tree from R.layout.zhu_xiao and passes its root to
 * bind. bind finds seven child views by id: LinearLayout, TextView, EditText, ImageView and
 * ScrollView fields. It then hands them with the root to the private constructor. The first id not
 * found stops bind, which throws a NullPointerException naming it, so every field of a returned
 * instance is non-null.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ZhuXiaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView getlianzhenma;

  @NonNull
  public final EditText lianzhenma;

  @NonNull
  public final EditText mima;

  @NonNull
  public final ImageView mimaShowHide;

  /**
   * Here scroll is a ScrollView, while other layouts use a LinearLayout for the same id. The
   * lookup's cast fails if the view in this layout is not a ScrollView.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView zhuche;

  private ZhuXiaoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView getlianzhenma, @NonNull EditText lianzhenma, @NonNull EditText mima,
      @NonNull ImageView mimaShowHide, @NonNull ScrollView scroll, @NonNull TextView zhuche) {
    this.rootView = rootView;
    this.bg = bg;
    this.getlianzhenma = getlianzhenma;
    this.lianzhenma = lianzhenma;
    this.mima = mima;
    this.mimaShowHide = mimaShowHide;
    this.scroll = scroll;
    this.zhuche = zhuche;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuXiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuXiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching, when asked for, happens next, before bind
    // runs.
    View root = inflater.inflate(R.layout.zhu_xiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuXiaoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.getlianzhenma;
      TextView getlianzhenma = ViewBindings.findChildViewById(rootView, id);
      if (getlianzhenma == null) {
        break missingId;
      }

      id = R.id.lianzhenma;
      EditText lianzhenma = ViewBindings.findChildViewById(rootView, id);
      if (lianzhenma == null) {
        break missingId;
      }

      id = R.id.mima;
      EditText mima = ViewBindings.findChildViewById(rootView, id);
      if (mima == null) {
        break missingId;
      }

      // The resource id is mima_show_hide while the field is mimaShowHide. A missing view is
      // reported under the resource name, mima_show_hide.
      id = R.id.mima_show_hide;
      ImageView mimaShowHide = ViewBindings.findChildViewById(rootView, id);
      if (mimaShowHide == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.zhuche;
      TextView zhuche = ViewBindings.findChildViewById(rootView, id);
      if (zhuche == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The ConstraintLayout cast on the root is
      // checked only at this point.
      return new ZhuXiaoBinding((ConstraintLayout) rootView, bg, getlianzhenma, lianzhenma, mima,
          mimaShowHide, scroll, zhuche);
    }
    // Turns the failed id into its full resource name for the exception message, for example one
    // ending in id/lianzhenma.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
