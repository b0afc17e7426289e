/*
 * Binds the activity_type_gong_yong layout to two LinearLayouts and a ListView plus the
 * ConstraintLayout root. inflate creates the tree and forwards its root to bind, which resolves
 * the three children and returns a binding only when all exist, throwing for the first absent id
 * otherwise.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ActivityTypeGongYongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout scroll;

  /**
   * Private, so every instance comes from bind with all views already checked for null.
   */
  private ActivityTypeGongYongBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.listview = listview;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeGongYongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeGongYongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is the layout root and not parent; attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_type_gong_yong, parent, false);
    // When attachToParent is true parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeGongYongBinding bind(@NonNull View rootView) {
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

      // The layout's root element has to be a ConstraintLayout, or this cast throws.
      return new ActivityTypeGongYongBinding((ConstraintLayout) rootView, bg, listview, scroll);
    }
    // Example: a layout with bg but no listview leaves id at R.id.listview, and scroll is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
