/*
 * Gives typed access to the four required children of the my_jian_li_select layout. The inflate
 * overloads inflate the layout and end in bind, which can also be called on an existing tree. bind
 * looks up each child by id in order and builds the instance only when all four are found, so no
 * public field is null. getRoot returns the ConstraintLayout root.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class MyJianLiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is assigned once, from the view found under the R.id of the same name.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView nodate;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  private MyJianLiSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView nodate, @NonNull RecyclerView recyView, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyJianLiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout parameters are dropped and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyJianLiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout parameters, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_jian_li_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyJianLiSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id lives outside the block so it names the failed lookup after a break. With recyView and
    // scroll both missing, recyView is reported, since it is searched first.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.nodate;
      TextView nodate = ViewBindings.findChildViewById(rootView, id);
      if (nodate == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new MyJianLiSelectBinding((ConstraintLayout) rootView, bg, nodate, recyView, scroll);
    }
    // The error names the view by its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
