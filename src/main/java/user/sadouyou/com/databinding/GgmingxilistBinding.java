/*
 * Holds typed references to the views of the ggmingxilist layout, whose LinearLayout root carries
 * six TextViews. Either inflate overload ends in bind, which looks up each TextView in a fixed
 * order. bind throws naming the first one missing and otherwise builds the holder. The laylist
 * field is filled from the root rather than found by search.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class GgmingxilistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adddate;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TextView juli;

  /**
   * Refers to the same object as rootView, so changes made through laylist and through getRoot
   * affect one view.
   */
  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final TextView lianlin;

  @NonNull
  public final TextView oneprice;

  @NonNull
  public final TextView sex;

  private GgmingxilistBinding(@NonNull LinearLayout rootView, @NonNull TextView adddate,
      @NonNull TextView ip, @NonNull TextView juli, @NonNull LinearLayout laylist,
      @NonNull TextView lianlin, @NonNull TextView oneprice, @NonNull TextView sex) {
    this.rootView = rootView;
    this.adddate = adddate;
    this.ip = ip;
    this.juli = juli;
    this.laylist = laylist;
    this.lianlin = lianlin;
    this.oneprice = oneprice;
    this.sex = sex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GgmingxilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgmingxilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. The addView below does the attaching and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ggmingxilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GgmingxilistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adddate;
      // Checks go adddate, ip, juli, lianlin, oneprice, sex. If juli is absent, id still holds
      // R.id.juli when the block is left, so the message names juli and the last three are never
      // searched.
      TextView adddate = ViewBindings.findChildViewById(rootView, id);
      if (adddate == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      // The root layout itself carries the laylist id
      LinearLayout laylist = (LinearLayout) rootView;

      id = R.id.lianlin;
      TextView lianlin = ViewBindings.findChildViewById(rootView, id);
      if (lianlin == null) {
        break missingId;
      }

      id = R.id.oneprice;
      TextView oneprice = ViewBindings.findChildViewById(rootView, id);
      if (oneprice == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, as the root and again as laylist. Either cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new GgmingxilistBinding((LinearLayout) rootView, adddate, ip, juli, laylist, lianlin,
          oneprice, sex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
