/*
 * Inflates the type_one_two layout and keeps typed references to its root ConstraintLayout and
 * five children, including two ListViews. Both inflate overloads pass the new root to bind, which
 * resolves bg, dofunction, listview, listview2 and scroll by id, in that order. bind either
 * returns a complete instance or throws NullPointerException naming the first absent id. Fields
 * are final and set only in the private constructor after every lookup succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class TypeOneTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ListView listview2;

  @NonNull
  public final LinearLayout scroll;

  private TypeOneTwoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull ListView listview, @NonNull ListView listview2,
      @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.listview = listview;
    this.listview2 = listview2;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeOneTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeOneTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment depends on the flag below, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.type_one_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeOneTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.listview;
      // listview and listview2 are separate ids, and both must be present. If listview exists but
      // listview2 does not, id stays at R.id.listview2, scroll is skipped, and the error names
      // listview2.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview2;
      ListView listview2 = ViewBindings.findChildViewById(rootView, id);
      if (listview2 == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Built only when all five lookups succeed. The root cast throws ClassCastException for any
      // root that is not a ConstraintLayout.
      return new TypeOneTwoBinding((ConstraintLayout) rootView, bg, dofunction, listview, listview2,
          scroll);
    }
    // Turns the failing id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
