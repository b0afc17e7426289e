/*
 * Inflates the shopedit_foot_menu layout and keeps typed references to its LinearLayout root and
 * five TextView children. Both inflate overloads finish in bind, which resolves the children in
 * order and builds the instance. The root doubles as the footmenu field, so no lookup is made for
 * it and a missing footmenu id can never cause the error. Fields are final and set only in the
 * private constructor, after every lookup has succeeded.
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

public final class ShopeditFootMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the view it receives.
   * Changing one through either field affects the other.
   */
  @NonNull
  public final LinearLayout footmenu;

  @NonNull
  public final TextView footmenuShopgps;

  @NonNull
  public final TextView footmenuShopma;

  @NonNull
  public final TextView footmenuShopname;

  @NonNull
  public final TextView footmenuShoppic;

  @NonNull
  public final TextView footmenuShopyingxiao;

  private ShopeditFootMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footmenu,
      @NonNull TextView footmenuShopgps, @NonNull TextView footmenuShopma,
      @NonNull TextView footmenuShopname, @NonNull TextView footmenuShoppic,
      @NonNull TextView footmenuShopyingxiao) {
    this.rootView = rootView;
    this.footmenu = footmenu;
    this.footmenuShopgps = footmenuShopgps;
    this.footmenuShopma = footmenuShopma;
    this.footmenuShopname = footmenuShopname;
    this.footmenuShoppic = footmenuShoppic;
    this.footmenuShopyingxiao = footmenuShopyingxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopeditFootMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is built without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopeditFootMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching is left to the flag
    // below, and a true flag with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.shopedit_foot_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopeditFootMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by a cast rather than a child lookup, so it must itself be a
      // LinearLayout. Otherwise ClassCastException is thrown before any id is checked.
      LinearLayout footmenu = (LinearLayout) rootView;

      id = R.id.footmenu_shopgps;
      // TextView lookups run in the order shopgps, shopma, shopname, shoppic, shopyingxiao. If
      // shopma is absent, id ends as R.id.footmenu_shopma and the three after it are not searched.
      TextView footmenuShopgps = ViewBindings.findChildViewById(rootView, id);
      if (footmenuShopgps == null) {
        break missingId;
      }

      id = R.id.footmenu_shopma;
      TextView footmenuShopma = ViewBindings.findChildViewById(rootView, id);
      if (footmenuShopma == null) {
        break missingId;
      }

      id = R.id.footmenu_shopname;
      TextView footmenuShopname = ViewBindings.findChildViewById(rootView, id);
      if (footmenuShopname == null) {
        break missingId;
      }

      id = R.id.footmenu_shoppic;
      TextView footmenuShoppic = ViewBindings.findChildViewById(rootView, id);
      if (footmenuShoppic == null) {
        break missingId;
      }

      id = R.id.footmenu_shopyingxiao;
      TextView footmenuShopyingxiao = ViewBindings.findChildViewById(rootView, id);
      if (footmenuShopyingxiao == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as the root and once as footmenu, which
      // makes both fields the same view.
      return new ShopeditFootMenuBinding((LinearLayout) rootView, footmenu, footmenuShopgps,
          footmenuShopma, footmenuShopname, footmenuShoppic, footmenuShopyingxiao);
    }
    // Reached only through a break. The id left by the failed step becomes a readable resource
    // name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
