/*
 * Binds the set_lian_xi_ren layout to eight required child views: bg and scroll LinearLayouts, a
 * dofunction TextView and five TextViews, list1 to list5. inflate builds the tree from that
 * resource and always goes through bind, which checks each id in turn and either builds the object
 * or throws. The instance holds direct references to these views, so callers read and update them
 * through the public fields instead of searching by id again.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class SetLianXiRenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView list1;

  @NonNull
  public final TextView list2;

  @NonNull
  public final TextView list3;

  @NonNull
  public final TextView list4;

  @NonNull
  public final TextView list5;

  @NonNull
  public final LinearLayout scroll;

  private SetLianXiRenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull TextView list1, @NonNull TextView list2,
      @NonNull TextView list3, @NonNull TextView list4, @NonNull TextView list5,
      @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.list4 = list4;
    this.list5 = list5;
    this.scroll = scroll;
  }

  /**
   * Returns the same ConstraintLayout that bind received; this is the view to set as content or
   * add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetLianXiRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is appended to parent's children with addView, which
   * requires parent to be non-null.
   */
  @NonNull
  public static SetLianXiRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_lian_xi_ren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetLianXiRenBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // Eight lookups, bg first and scroll last; the first null ends the sequence, so the views
    // after it are never searched for.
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

      id = R.id.list1;
      TextView list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.list2;
      TextView list2 = ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.list3;
      TextView list3 = ViewBindings.findChildViewById(rootView, id);
      if (list3 == null) {
        break missingId;
      }

      id = R.id.list4;
      TextView list4 = ViewBindings.findChildViewById(rootView, id);
      if (list4 == null) {
        break missingId;
      }

      id = R.id.list5;
      TextView list5 = ViewBindings.findChildViewById(rootView, id);
      if (list5 == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a tree whose top view is not a
      // ConstraintLayout.
      return new SetLianXiRenBinding((ConstraintLayout) rootView, bg, dofunction, list1, list2,
          list3, list4, list5, scroll);
    }
    // Reports one missing view per call: if list4 and list5 are both absent, only list4 appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
