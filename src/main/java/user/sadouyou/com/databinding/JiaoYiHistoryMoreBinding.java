/*
 * Binds the jiao_yi_history_more layout and gives typed access to its list, its refresh container
 * and four title text views. inflate creates the tree and passes the root to bind. bind finds each
 * of the eight child IDs in order and constructs the binding only when none is missing, so every
 * field is non-null on any returned instance. Otherwise bind throws, naming the first ID that is
 * absent.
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

public final class JiaoYiHistoryMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ListView listview;

  /**
   * Typed as LinearLayout, so the view with this ID must be one; any other type makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titlehuigou;

  @NonNull
  public final TextView titletongji;

  @NonNull
  public final TextView titletongjimore;

  @NonNull
  public final TextView titlexiaohui;

  private JiaoYiHistoryMoreBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull LinearLayout scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titlehuigou,
      @NonNull TextView titletongji, @NonNull TextView titletongjimore,
      @NonNull TextView titlexiaohui) {
    this.rootView = rootView;
    this.bg = bg;
    this.listview = listview;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlehuigou = titlehuigou;
    this.titletongji = titletongji;
    this.titletongjimore = titletongjimore;
    this.titlexiaohui = titlexiaohui;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaoYiHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoYiHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind casts to ConstraintLayout;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.jiao_yi_history_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoYiHistoryMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming that view; for example, if titletongjimore is
    // missing, the seventh lookup breaks with id set to R.id.titletongjimore and titlexiaohui is
    // never searched.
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

      id = R.id.titlehuigou;
      TextView titlehuigou = ViewBindings.findChildViewById(rootView, id);
      if (titlehuigou == null) {
        break missingId;
      }

      id = R.id.titletongji;
      TextView titletongji = ViewBindings.findChildViewById(rootView, id);
      if (titletongji == null) {
        break missingId;
      }

      id = R.id.titletongjimore;
      TextView titletongjimore = ViewBindings.findChildViewById(rootView, id);
      if (titletongjimore == null) {
        break missingId;
      }

      id = R.id.titlexiaohui;
      TextView titlexiaohui = ViewBindings.findChildViewById(rootView, id);
      if (titlexiaohui == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new JiaoYiHistoryMoreBinding((ConstraintLayout) rootView, bg, listview, scroll,
          swipeRefreshLayout, titlehuigou, titletongji, titletongjimore, titlexiaohui);
    }
    // Resolves the ID left in id to its resource name for the exception message, so the error
    // identifies the exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
