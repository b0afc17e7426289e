/*
 * Gives typed access to eight views of the activity_newlist layout under its ConstraintLayout
 * root. They are the LinearLayouts bg, footmenu and scroll, a ListView, a SwipeRefreshLayout and
 * three TextViews, new1, new2 and new3. Both inflate overloads funnel into bind, which looks the
 * ids up one by one among the root's descendants. Only a complete set produces a holder; the first
 * missing id ends the lookups with an exception naming it.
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

public final class ActivityNewlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout footmenu;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView new1;

  @NonNull
  public final TextView new2;

  @NonNull
  public final TextView new3;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so the null checks in bind guard every instance. The root is stored for getRoot and
   * the rest go to public final fields.
   */
  private ActivityNewlistBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout footmenu, @NonNull ListView listview, @NonNull TextView new1,
      @NonNull TextView new2, @NonNull TextView new3, @NonNull LinearLayout scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.footmenu = footmenu;
    this.listview = listview;
    this.new1 = new1;
    this.new2 = new2;
    this.new3 = new3;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_newlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.footmenu;
      LinearLayout footmenu = ViewBindings.findChildViewById(rootView, id);
      if (footmenu == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // findChildViewById is generic, so each assignment casts. If new1, new2 or new3 names a view
      // that is not a TextView, bind throws ClassCastException rather than the missing-view error.
      id = R.id.new1;
      TextView new1 = ViewBindings.findChildViewById(rootView, id);
      if (new1 == null) {
        break missingId;
      }

      id = R.id.new2;
      TextView new2 = ViewBindings.findChildViewById(rootView, id);
      if (new2 == null) {
        break missingId;
      }

      id = R.id.new3;
      TextView new3 = ViewBindings.findChildViewById(rootView, id);
      if (new3 == null) {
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

      return new ActivityNewlistBinding((ConstraintLayout) rootView, bg, footmenu, listview, new1,
          new2, new3, scroll, swipeRefreshLayout);
    }
    // Only the first gap is reported. With footmenu and new3 both absent, the message names
    // footmenu, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
