/*
 * Binds the dian_shaoma layout, whose eight looked-up views are three TextViews, two
 * LinearLayouts, two ImageViews and an EditText. inflate produces the view tree and passes it to
 * bind. bind checks the views one by one in field order, then either builds the binding through
 * the private constructor or throws naming the first view not found.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class DianShaomaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beishu;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final EditText money;

  @NonNull
  public final ImageView shopimage;

  @NonNull
  public final TextView shopname;

  @NonNull
  public final ImageView upfile1;

  @NonNull
  public final LinearLayout upfile1sign;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private DianShaomaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beishu,
      @NonNull LinearLayout bg, @NonNull TextView dofunction, @NonNull EditText money,
      @NonNull ImageView shopimage, @NonNull TextView shopname, @NonNull ImageView upfile1,
      @NonNull LinearLayout upfile1sign) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.bg = bg;
    this.dofunction = dofunction;
    this.money = money;
    this.shopimage = shopimage;
    this.shopname = shopname;
    this.upfile1 = upfile1;
    this.upfile1sign = upfile1sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianShaomaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianShaomaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dian_shaoma, parent, false);
    // Attaching here rather than inside inflater.inflate keeps root as the layout's own root view.
    // parent is dereferenced, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianShaomaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order matters only for the error. If both money and upfile1 are absent, money is reported
    // because its lookup runs first and the break skips the rest.
    missingId: {
      id = R.id.beishu;
      TextView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.money;
      EditText money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.shopimage;
      ImageView shopimage = ViewBindings.findChildViewById(rootView, id);
      if (shopimage == null) {
        break missingId;
      }

      id = R.id.shopname;
      TextView shopname = ViewBindings.findChildViewById(rootView, id);
      if (shopname == null) {
        break missingId;
      }

      id = R.id.upfile1;
      ImageView upfile1 = ViewBindings.findChildViewById(rootView, id);
      if (upfile1 == null) {
        break missingId;
      }

      id = R.id.upfile1sign;
      LinearLayout upfile1sign = ViewBindings.findChildViewById(rootView, id);
      if (upfile1sign == null) {
        break missingId;
      }

      // The root cast requires the dian_shaoma root to be a ConstraintLayout. Otherwise
      // ClassCastException escapes instead of the missing-view error.
      return new DianShaomaBinding((ConstraintLayout) rootView, beishu, bg, dofunction, money,
          shopimage, shopname, upfile1, upfile1sign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
