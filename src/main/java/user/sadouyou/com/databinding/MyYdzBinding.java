/*
 * Wraps the my_ydz layout, whose ConstraintLayout root holds two LinearLayouts, a ListView, a
 * TextView and a SwipeRefreshLayout, so callers use typed fields instead of id lookups. The
 * inflate overloads turn the layout resource into views and pass the root to bind, which callers
 * may also invoke on an existing root. bind finds the five children in declaration order and
 * returns a binding only if all exist. A missing child raises a NullPointerException that names
 * its id.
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

public final class MyYdzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  /**
   * Like the other public fields, this reference is fixed at construction and non-null, since bind
   * rejects any root lacking it.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView myydz;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MyYdzBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull TextView myydz, @NonNull LinearLayout scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.listview = listview;
    this.myydz = myydz;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyYdzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyYdzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach; the branch below
    // attaches on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_ydz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyYdzBinding bind(@NonNull View rootView) {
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

      id = R.id.myydz;
      TextView myydz = ViewBindings.findChildViewById(rootView, id);
      if (myydz == null) {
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

      // This line is reached only after all five lookups succeed; the cast still requires the top
      // element of my_ydz to be a ConstraintLayout.
      return new MyYdzBinding((ConstraintLayout) rootView, bg, listview, myydz, scroll,
          swipeRefreshLayout);
    }
    // If bg and listview are found but myydz is not, id was last set to R.id.myydz, and that
    // resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
