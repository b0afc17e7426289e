/*
 * Gives typed access to the nine required child views of the chong_zhi_order layout, including a
 * ListView and an androidx SwipeRefreshLayout. inflate creates the tree and optionally adds it to
 * a parent before handing it to bind. bind must find each view before it builds the holder, and
 * throws on the first one missing. All fields are final and set once by the private constructor.
 * getRoot returns the ConstraintLayout root.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ChongZhiOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView chongzhi;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView radio1;

  @NonNull
  public final TextView radio2;

  @NonNull
  public final TextView radio3;

  @NonNull
  public final TextView radio4;

  /**
   * Unlike the scroll fields of the other layouts here, this one is a LinearLayout, so the element
   * under R.id.scroll in this layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout scroll;

  /**
   * Typed as the androidx SwipeRefreshLayout, so the layout must use that class or a subclass
   * under this ID.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so only bind can create an instance, after all nine lookups succeed.
   */
  private ChongZhiOrderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView chongzhi, @NonNull ListView listview, @NonNull TextView radio1,
      @NonNull TextView radio2, @NonNull TextView radio3, @NonNull TextView radio4,
      @NonNull LinearLayout scroll, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.chongzhi = chongzhi;
    this.listview = listview;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChongZhiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChongZhiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding is done once, explicitly, below. parent must not be
    // null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.chong_zhi_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChongZhiOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding that view's ID.
    int id;
    // Lookups run in field order, and the first miss ends the block with id set to that view's ID.
    // For example, if radio3 and listview are both absent, listview is reported because its lookup
    // comes earlier.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chongzhi;
      TextView chongzhi = ViewBindings.findChildViewById(rootView, id);
      if (chongzhi == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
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

      id = R.id.scroll;
      // Declared as LinearLayout to match this layout. If the element were a ScrollView as in the
      // other layouts, this assignment would throw ClassCastException.
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ChongZhiOrderBinding((ConstraintLayout) rootView, bg, chongzhi, listview, radio1,
          radio2, radio3, radio4, scroll, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
