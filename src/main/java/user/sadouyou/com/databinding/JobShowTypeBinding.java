/*
 * Gives typed, non-null access to the views of the job_show_type layout, including a GridLayout, a
 * RecyclerView and a NestedScrollView. The inflate overloads build the view tree and hand its root
 * to bind. bind looks up nine ids in order and builds the object only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JobShowTypeBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, set from the view passed to bind after a cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btnclose;

  @NonNull
  public final ImageView btngoto;

  @NonNull
  public final GridLayout gridtype;

  @NonNull
  public final LinearLayout gridtypelayout;

  @NonNull
  public final LinearLayout nodate;

  /**
   * Declared as a RecyclerView, so the layout must use that class, or a subclass, for this id, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView titlename;

  /**
   * Private, so only bind creates instances, and by then each argument has been checked for null.
   */
  private JobShowTypeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btnclose, @NonNull ImageView btngoto, @NonNull GridLayout gridtype,
      @NonNull LinearLayout gridtypelayout, @NonNull LinearLayout nodate,
      @NonNull RecyclerView recyView, @NonNull NestedScrollView scroll,
      @NonNull TextView titlename) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnclose = btnclose;
    this.btngoto = btngoto;
    this.gridtype = gridtype;
    this.gridtypelayout = gridtypelayout;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
    this.titlename = titlename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that inflate returns the layout's own root, not parent. Attaching is
   * then done by addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static JobShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_show_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobShowTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups run in field order. If gridtype and titlename were both missing, id would hold
    // R.id.gridtype at the break, and that is the name the exception carries.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnclose;
      ImageView btnclose = ViewBindings.findChildViewById(rootView, id);
      if (btnclose == null) {
        break missingId;
      }

      id = R.id.btngoto;
      ImageView btngoto = ViewBindings.findChildViewById(rootView, id);
      if (btngoto == null) {
        break missingId;
      }

      id = R.id.gridtype;
      // gridtype is typed as android.widget.GridLayout. A layout that uses a different GridLayout
      // class under this id fails with a ClassCastException here.
      GridLayout gridtype = ViewBindings.findChildViewById(rootView, id);
      if (gridtype == null) {
        break missingId;
      }

      id = R.id.gridtypelayout;
      LinearLayout gridtypelayout = ViewBindings.findChildViewById(rootView, id);
      if (gridtypelayout == null) {
        break missingId;
      }

      id = R.id.nodate;
      LinearLayout nodate = ViewBindings.findChildViewById(rootView, id);
      if (nodate == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titlename;
      TextView titlename = ViewBindings.findChildViewById(rootView, id);
      if (titlename == null) {
        break missingId;
      }

      // Reached only once all nine lookups have returned non-null. A root that is not a
      // ConstraintLayout fails at this cast.
      return new JobShowTypeBinding((ConstraintLayout) rootView, bg, btnclose, btngoto, gridtype,
          gridtypelayout, nodate, recyView, scroll, titlename);
    }
    // Only a break reaches this line. The int id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
