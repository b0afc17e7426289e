/*
 * Binds the jiao_yi layout, whose ConstraintLayout root holds two ListView and two
 * SwipeRefreshLayout children along with image buttons, a text view and clickable rows. Both
 * inflate methods build the tree and pass the layout root to bind. bind resolves all ten child IDs
 * in field order and calls the private constructor only after that, so a returned binding never
 * has a null field. A missing ID stops the search at that view and throws.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class JiaoYiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btngoto;

  @NonNull
  public final ImageView btnsearch;

  @NonNull
  public final ListView jiaoyilist;

  @NonNull
  public final ListView jiaoyilist2;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final LinearLayout topclick1;

  @NonNull
  public final LinearLayout topclick2;

  /**
   * Private and reached only from bind once every lookup has succeeded; parameter order must stay
   * in step with the order bind passes them in.
   */
  private JiaoYiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btngoto, @NonNull ImageView btnsearch, @NonNull ListView jiaoyilist,
      @NonNull ListView jiaoyilist2, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull SwipeRefreshLayout swipeLayout2, @NonNull TextView text1,
      @NonNull LinearLayout topclick1, @NonNull LinearLayout topclick2) {
    this.rootView = rootView;
    this.bg = bg;
    this.btngoto = btngoto;
    this.btnsearch = btnsearch;
    this.jiaoyilist = jiaoyilist;
    this.jiaoyilist2 = jiaoyilist2;
    this.swipeLayout = swipeLayout;
    this.swipeLayout2 = swipeLayout2;
    this.text1 = text1;
    this.topclick1 = topclick1;
    this.topclick2 = topclick2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaoYiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoYiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not parent; attaching
    // is handled by the check below.
    View root = inflater.inflate(R.layout.jiao_yi, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers must pair
    // them.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoYiBinding bind(@NonNull View rootView) {
    int id;
    // Example: if jiaoyilist2 is absent, bg through jiaoyilist are found, the fifth lookup returns
    // null with id set to R.id.jiaoyilist2, and the code after the block reports that name;
    // swipeLayout onward are never looked up.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btngoto;
      ImageView btngoto = ViewBindings.findChildViewById(rootView, id);
      if (btngoto == null) {
        break missingId;
      }

      id = R.id.btnsearch;
      ImageView btnsearch = ViewBindings.findChildViewById(rootView, id);
      if (btnsearch == null) {
        break missingId;
      }

      id = R.id.jiaoyilist;
      ListView jiaoyilist = ViewBindings.findChildViewById(rootView, id);
      if (jiaoyilist == null) {
        break missingId;
      }

      id = R.id.jiaoyilist2;
      ListView jiaoyilist2 = ViewBindings.findChildViewById(rootView, id);
      if (jiaoyilist2 == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.swipeLayout2;
      SwipeRefreshLayout swipeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.topclick1;
      LinearLayout topclick1 = ViewBindings.findChildViewById(rootView, id);
      if (topclick1 == null) {
        break missingId;
      }

      id = R.id.topclick2;
      LinearLayout topclick2 = ViewBindings.findChildViewById(rootView, id);
      if (topclick2 == null) {
        break missingId;
      }

      // All ten views are non-null at this point; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new JiaoYiBinding((ConstraintLayout) rootView, bg, btngoto, btnsearch, jiaoyilist,
          jiaoyilist2, swipeLayout, swipeLayout2, text1, topclick1, topclick2);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // points at the missing layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
