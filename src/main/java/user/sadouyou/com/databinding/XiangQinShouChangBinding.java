/*
 * Wraps one inflated layout and exposes its root ConstraintLayout plus seven required child views
 * as final fields, so callers reach each view without calling findViewById themselves. Both
 * inflate overloads end in bind. bind looks up every child by ID, and it builds the object only
 * when all of them are found. If any child is absent, it throws a NullPointerException that names
 * the first missing ID, so a layout that drifts from these fields fails at bind time rather than
 * later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/**
 * Instances are immutable once built and hold only view references.
 */
public final class XiangQinShouChangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout footmenu;

  @NonNull
  public final TextView myshouchang;

  @NonNull
  public final TextView nodate;

  /**
   * The list view of this layout; nodate is a TextView here but a LinearLayout in the type-listing
   * binding, so code shared across screens cannot treat them alike.
   */
  @NonNull
  public final RecyclerView recyView;

  /**
   * A LinearLayout here, while the other two bindings declare scroll as a NestedScrollView.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView shouchangmy;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already been
   * checked to be non-null.
   */
  private XiangQinShouChangBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout footmenu, @NonNull TextView myshouchang, @NonNull TextView nodate,
      @NonNull RecyclerView recyView, @NonNull LinearLayout scroll,
      @NonNull TextView shouchangmy) {
    this.rootView = rootView;
    this.bg = bg;
    this.footmenu = footmenu;
    this.myshouchang = myshouchang;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
    this.shouchangmy = shouchangmy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiangQinShouChangBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiangQinShouChangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params; the add
    // happens below so that root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.xiang_qin_shou_chang, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiangQinShouChangBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, skipping the
    // remaining lookups.
    missingId: {
      // id is assigned before each search so that, on a break, it still holds the ID that failed;
      // for example, a missing footmenu leaves id at R.id.footmenu.
      id = R.id.bg;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an ID placed on the root would count as missing.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.footmenu;
      LinearLayout footmenu = ViewBindings.findChildViewById(rootView, id);
      if (footmenu == null) {
        break missingId;
      }

      id = R.id.myshouchang;
      TextView myshouchang = ViewBindings.findChildViewById(rootView, id);
      if (myshouchang == null) {
        break missingId;
      }

      id = R.id.nodate;
      TextView nodate = ViewBindings.findChildViewById(rootView, id);
      if (nodate == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shouchangmy;
      TextView shouchangmy = ViewBindings.findChildViewById(rootView, id);
      if (shouchangmy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new XiangQinShouChangBinding((ConstraintLayout) rootView, bg, footmenu, myshouchang,
          nodate, recyView, scroll, shouchangmy);
    }
    // getResourceName returns the full package:type/entry form, such as
    // user.sadouyou.com:id/footmenu, which makes the message name the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
