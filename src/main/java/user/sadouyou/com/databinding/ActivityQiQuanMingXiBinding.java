/*
 * Binds the activity_qi_quan_ming_xi layout to typed fields: two LinearLayouts, a ListView and a
 * SwipeRefreshLayout, plus the ConstraintLayout root. The inflate overloads inflate the layout and
 * delegate to bind, which resolves the four children in declaration order and builds the instance
 * only when all are present. Any absent id ends in an exception naming it, so callers never
 * receive a binding with a missing view.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ActivityQiQuanMingXiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityQiQuanMingXiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull LinearLayout scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.listview = listview;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiQuanMingXiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiQuanMingXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it; attaching is left to the
    // explicit addView below, so root is still the value bind receives.
    View root = inflater.inflate(R.layout.activity_qi_quan_ming_xi, parent, false);
    // Calling this with attachToParent true and a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiQuanMingXiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityQiQuanMingXiBinding((ConstraintLayout) rootView, bg, listview, scroll,
          swipeRefreshLayout);
    }
    // Reached only through a break, so id names the first child that was not found, for instance
    // listview when bg was present but listview was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
