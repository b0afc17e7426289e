/*
 * Gives typed access to the child views of the my_jian_li layout. Both inflate overloads build the
 * view tree and then call bind, and bind may also be called on a tree inflated elsewhere. bind
 * finds nine children by id in a fixed order and calls the private constructor only when all nine
 * exist, so every public field is non-null. The root must be a ConstraintLayout, which getRoot
 * returns unchanged.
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

public final class MyJianLiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from the view bind found under the matching
   * R.id, for example recyView under R.id.recyView.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView nodate;

  @NonNull
  public final TextView radio1;

  @NonNull
  public final TextView radio2;

  @NonNull
  public final TextView radio3;

  @NonNull
  public final TextView radio4;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView shuaxinall;

  /**
   * Private, so the only way to get an instance is through bind after all its lookups succeed.
   */
  private MyJianLiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView nodate, @NonNull TextView radio1, @NonNull TextView radio2,
      @NonNull TextView radio3, @NonNull TextView radio4, @NonNull RecyclerView recyView,
      @NonNull LinearLayout scroll, @NonNull TextView shuaxinall) {
    this.rootView = rootView;
    this.bg = bg;
    this.nodate = nodate;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.recyView = recyView;
    this.scroll = scroll;
    this.shuaxinall = shuaxinall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyJianLiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's declared layout parameters are not applied and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyJianLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.my_jian_li, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyJianLiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id sits outside the labeled block and keeps the id being looked up when a break leaves it.
    // The lookups run in field order, so if nodate and radio4 were both missing, the error would
    // name nodate.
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

      id = R.id.radio1;
      TextView radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      TextView radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      TextView radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      TextView radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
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

      id = R.id.shuaxinall;
      TextView shuaxinall = ViewBindings.findChildViewById(rootView, id);
      if (shuaxinall == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new MyJianLiBinding((ConstraintLayout) rootView, bg, nodate, radio1, radio2, radio3,
          radio4, recyView, scroll, shuaxinall);
    }
    // The message uses the full resource name from getResourceName, ending for example in
    // id/shuaxinall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
