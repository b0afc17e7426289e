/*
 * Wraps the jifen_shenhe layout, whose root is a ConstraintLayout, and gives typed access to seven
 * of its child views. Both inflate overloads end in bind, which finds each child by ID and passes
 * them with the root to the private constructor. If any child is absent, bind throws instead of
 * returning, so a binding never has a null field.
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

public final class JifenShenheBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type relies on the cast in bind succeeding.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final LinearLayout scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private JifenShenheBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull TextView radio1, @NonNull TextView radio2,
      @NonNull TextView radio3, @NonNull LinearLayout scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.listview = listview;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JifenShenheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JifenShenheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so parent only supplies layout parameters, and the
    // addView below does the attaching; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.jifen_shenhe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JifenShenheBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view: with bg,
    // listview and radio1 present but radio2 absent, id ends as R.id.radio2 and later views go
    // unchecked.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new JifenShenheBinding((ConstraintLayout) rootView, bg, listview, radio1, radio2,
          radio3, scroll, swipeRefreshLayout);
    }
    // getResourceName turns the numeric ID into a package:id/name string for the message; the
    // local missingId does not clash with the label because Java keeps labels in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
