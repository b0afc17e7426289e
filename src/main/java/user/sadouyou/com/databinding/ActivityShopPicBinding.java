/*
 * Binds the activity_shop_pic layout, exposing its three RecyclerView grids, a ScrollView and a
 * LinearLayout as final fields next to the ConstraintLayout root. inflate builds the view tree
 * from the layout resource and passes its root to bind; bind can also take a tree inflated
 * elsewhere. bind checks the children one by one and either returns a complete binding or throws
 * for the first id it cannot find.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ActivityShopPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final RecyclerView rvgrid1;

  @NonNull
  public final RecyclerView rvgrid2;

  @NonNull
  public final RecyclerView rvgrid3;

  @NonNull
  public final ScrollView scroll;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields.
   */
  private ActivityShopPicBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull RecyclerView rvgrid1, @NonNull RecyclerView rvgrid2, @NonNull RecyclerView rvgrid3,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.rvgrid1 = rvgrid1;
    this.rvgrid2 = rvgrid2;
    this.rvgrid3 = rvgrid3;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the layout's own root, which bind must
    // receive; a true value would return parent instead.
    View root = inflater.inflate(R.layout.activity_shop_pic, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopPicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // Lookups run bg, rvgrid1, rvgrid2, rvgrid3, scroll; if rvgrid2 is absent, rvgrid3 and scroll
    // are never looked up and the error names rvgrid2.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.rvgrid1;
      RecyclerView rvgrid1 = ViewBindings.findChildViewById(rootView, id);
      if (rvgrid1 == null) {
        break missingId;
      }

      id = R.id.rvgrid2;
      RecyclerView rvgrid2 = ViewBindings.findChildViewById(rootView, id);
      if (rvgrid2 == null) {
        break missingId;
      }

      id = R.id.rvgrid3;
      RecyclerView rvgrid3 = ViewBindings.findChildViewById(rootView, id);
      if (rvgrid3 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // A root element other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityShopPicBinding((ConstraintLayout) rootView, bg, rvgrid1, rvgrid2, rvgrid3,
          scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
