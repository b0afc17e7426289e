/*
 * Gives typed access to the activity_main layout. Eleven views are found by id under the
 * ConstraintLayout root, among them an EditText, a RecyclerView and a NestedScrollView; topparent
 * is the root itself. inflate creates the tree and hands it to bind, which can also bind a tree
 * built elsewhere. bind checks the ids in field order and either returns a holder with every field
 * set or throws at the first missing view. The fields are final, so a holder stays tied to one
 * view tree.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final EditText editkey;

  @NonNull
  public final LinearLayout gpstishi;

  @NonNull
  public final GridLayout gridtype;

  @NonNull
  public final LinearLayout gridtypelayout;

  @NonNull
  public final LinearLayout nodate;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView shichang;

  /**
   * Refers to the same object as getRoot(), so either can be used where the root is needed.
   */
  @NonNull
  public final ConstraintLayout topparent;

  @NonNull
  public final TextView yonghuzhongxin;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull EditText editkey, @NonNull LinearLayout gpstishi, @NonNull GridLayout gridtype,
      @NonNull LinearLayout gridtypelayout, @NonNull LinearLayout nodate,
      @NonNull RecyclerView recyView, @NonNull NestedScrollView scroll, @NonNull TextView search,
      @NonNull TextView shichang, @NonNull ConstraintLayout topparent,
      @NonNull TextView yonghuzhongxin) {
    this.rootView = rootView;
    this.bg = bg;
    this.editkey = editkey;
    this.gpstishi = gpstishi;
    this.gridtype = gridtype;
    this.gridtypelayout = gridtypelayout;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
    this.search = search;
    this.shichang = shichang;
    this.topparent = topparent;
    this.yonghuzhongxin = yonghuzhongxin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the root's layout params.
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.editkey;
      // findChildViewById is generic, so each of these assignments casts. An id bound to a
      // different widget type throws ClassCastException here rather than taking the null path.
      EditText editkey = ViewBindings.findChildViewById(rootView, id);
      if (editkey == null) {
        break missingId;
      }

      id = R.id.gpstishi;
      LinearLayout gpstishi = ViewBindings.findChildViewById(rootView, id);
      if (gpstishi == null) {
        break missingId;
      }

      id = R.id.gridtype;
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

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.shichang;
      TextView shichang = ViewBindings.findChildViewById(rootView, id);
      if (shichang == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found that way.
      // Instead it is taken as topparent by a cast, and it needs no null check because rootView is
      // non-null.
      ConstraintLayout topparent = (ConstraintLayout) rootView;

      id = R.id.yonghuzhongxin;
      TextView yonghuzhongxin = ViewBindings.findChildViewById(rootView, id);
      if (yonghuzhongxin == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bg, editkey, gpstishi, gridtype,
          gridtypelayout, nodate, recyView, scroll, search, shichang, topparent, yonghuzhongxin);
    }
    // Only the first missing id is reported. If both editkey and search are absent, the message
    // names editkey, since its check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
