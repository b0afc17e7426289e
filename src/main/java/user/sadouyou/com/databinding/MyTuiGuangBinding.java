/*
 * Binds the my_tui_guang layout: its ConstraintLayout root, two LinearLayouts, a ListView, a
 * TextView and a SwipeRefreshLayout become final fields. inflate turns the layout resource into
 * views and passes the root to bind, and bind looks up each child by id in declaration order. If
 * every child is found, it builds the instance; the first absent id stops the chain and is
 * reported in a NullPointerException.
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

public final class MyTuiGuangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView shuaxinall;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MyTuiGuangBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull LinearLayout scroll, @NonNull TextView shuaxinall,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.listview = listview;
    this.scroll = scroll;
    this.shuaxinall = shuaxinall;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTuiGuangBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container;
    // callers must set those themselves if they add it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTuiGuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only shapes the root's layout params, because the inflater is always
    // told not to attach. If attachToParent is true, the view is added to parent afterwards.
    View root = inflater.inflate(R.layout.my_tui_guang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTuiGuangBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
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

      id = R.id.shuaxinall;
      TextView shuaxinall = ViewBindings.findChildViewById(rootView, id);
      if (shuaxinall == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // would throw ClassCastException here, after all lookups succeeded.
      return new MyTuiGuangBinding((ConstraintLayout) rootView, bg, listview, scroll, shuaxinall,
          swipeRefreshLayout);
    }
    // With bg and listview present but scroll missing, the third break fires while id equals
    // R.id.scroll, so shuaxinall and swipeRefreshLayout are never looked up and only scroll is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
