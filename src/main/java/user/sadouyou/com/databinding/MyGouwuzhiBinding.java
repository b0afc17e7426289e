/*
 * Binds the my_gouwuzhi layout's children to typed fields, including a ListView and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and finish in bind, which can also
 * be given a root built elsewhere. bind looks up eight children by id in order and creates the
 * instance only when all are present, so no public field is ever null. getRoot returns the
 * ConstraintLayout root held privately.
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

public final class MyGouwuzhiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is assigned once, from the view bind found under the R.id with the same name, for
   * instance listview under R.id.listview.
   */
  @NonNull
  public final LinearLayout bg;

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

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Reachable only through bind, which calls it only once every lookup has succeeded.
   */
  private MyGouwuzhiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull TextView radio1, @NonNull TextView radio2,
      @NonNull TextView radio3, @NonNull TextView radio4, @NonNull LinearLayout scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bg = bg;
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
  public static MyGouwuzhiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root-level layout parameters are ignored and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGouwuzhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent serves only to build layout parameters, and
    // attaching, if wanted, is done on the next lines.
    View root = inflater.inflate(R.layout.my_gouwuzhi, parent, false);
    // attachToParent set to true with a null parent fails here, because addView is called on
    // parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGouwuzhiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Because id lives outside the labeled block, it keeps the id being looked up when a break
    // leaves the block. If radio3 and scroll were both absent, radio3 would be named, since it is
    // looked up first.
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
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is some other ViewGroup, even when every
      // child was found.
      return new MyGouwuzhiBinding((ConstraintLayout) rootView, bg, listview, radio1, radio2, radio3,
          radio4, scroll, swipeRefreshLayout);
    }
    // The reported name is the full package:type/entry string, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
