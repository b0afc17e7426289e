/*
 * Binds the activity_my_gong_dan layout, whose ConstraintLayout root contains a LinearLayout bg, a
 * ListView, a LinearLayout scroll and a SwipeRefreshLayout. inflate produces the tree and passes
 * the root to bind, which resolves the four ids in order and builds the holder only when all are
 * found. A missing view stops the lookups and surfaces as a NullPointerException naming its id.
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

public final class ActivityMyGongDanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ListView listview;

  /**
   * A LinearLayout here, whereas the scroll fields of other bindings are ScrollView or
   * NestedScrollView. Code written against one binding's scroll type does not carry over to this
   * one.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private: only bind builds instances, after checking all four views.
   */
  private ActivityMyGongDanBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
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
  public static ActivityMyGongDanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGongDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens through addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_gong_dan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGongDanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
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

      // Casting the root requires the layout to start with a ConstraintLayout; another root type
      // throws ClassCastException here.
      return new ActivityMyGongDanBinding((ConstraintLayout) rootView, bg, listview, scroll,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
