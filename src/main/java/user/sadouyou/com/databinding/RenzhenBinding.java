/*
 * Wraps the renzhen layout, exposing its ConstraintLayout root, four LinearLayouts and two
 * TextViews as final fields. Both inflate overloads hand the inflated root to bind. bind looks up
 * bg, dobutton_mobile, dobutton_ren, laymobiel, layrengong and scroll in that order, and builds
 * the instance only if all are present. Click handling or visibility changes on these views are
 * left to callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class RenzhenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  /**
   * Field dobuttonMobile holds the view with id dobutton_mobile, and dobuttonRen holds
   * dobutton_ren. Both are bound as plain TextViews, and no listener is set here.
   */
  @NonNull
  public final TextView dobuttonMobile;

  @NonNull
  public final TextView dobuttonRen;

  /**
   * laymobiel and layrengong are LinearLayouts bound by their ids as they stand.
   */
  @NonNull
  public final LinearLayout laymobiel;

  @NonNull
  public final LinearLayout layrengong;

  /**
   * A LinearLayout here, although QiquanShenjiBinding binds the same scroll id as a ScrollView.
   */
  @NonNull
  public final LinearLayout scroll;

  private RenzhenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dobuttonMobile, @NonNull TextView dobuttonRen,
      @NonNull LinearLayout laymobiel, @NonNull LinearLayout layrengong,
      @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dobuttonMobile = dobuttonMobile;
    this.dobuttonRen = dobuttonRen;
    this.laymobiel = laymobiel;
    this.layrengong = layrengong;
    this.scroll = scroll;
  }

  /**
   * Returns the ConstraintLayout given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenzhenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenzhenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.renzhen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static RenzhenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dobutton_mobile;
      // The TextView type is enforced by the cast at this assignment. Another view type with this
      // id throws ClassCastException rather than reaching the null check.
      TextView dobuttonMobile = ViewBindings.findChildViewById(rootView, id);
      if (dobuttonMobile == null) {
        break missingId;
      }

      id = R.id.dobutton_ren;
      TextView dobuttonRen = ViewBindings.findChildViewById(rootView, id);
      if (dobuttonRen == null) {
        break missingId;
      }

      id = R.id.laymobiel;
      LinearLayout laymobiel = ViewBindings.findChildViewById(rootView, id);
      if (laymobiel == null) {
        break missingId;
      }

      id = R.id.layrengong;
      LinearLayout layrengong = ViewBindings.findChildViewById(rootView, id);
      if (layrengong == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new RenzhenBinding((ConstraintLayout) rootView, bg, dobuttonMobile, dobuttonRen,
          laymobiel, layrengong, scroll);
    }
    // Example: with laymobiel and scroll both missing, only laymobiel is named, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
