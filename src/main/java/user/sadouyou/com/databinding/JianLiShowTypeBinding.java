/*
 * Binds the jian_li_show_type layout. The two inflate methods build the view tree and pass its
 * root to bind, and bind resolves nine child views by ID before it constructs the object. Each
 * public field is therefore non-null once an instance exists, and a layout lacking any of those
 * IDs makes bind throw instead of returning.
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

public final class JianLiShowTypeBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView titlename;

  /**
   * Only bind calls this, after every lookup has returned a view; the argument order must match
   * the order bind passes them in.
   */
  private JianLiShowTypeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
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
  public static JianLiShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JianLiShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own top element, which bind casts
    // to ConstraintLayout; parent still supplies layout params.
    View root = inflater.inflate(R.layout.jian_li_show_type, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JianLiShowTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found; for
    // example, a layout with bg, btnclose and btngoto but no gridtype fails naming gridtype, and
    // nodate, recyView, scroll and titlename are never searched.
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new JianLiShowTypeBinding((ConstraintLayout) rootView, bg, btnclose, btngoto, gridtype,
          gridtypelayout, nodate, recyView, scroll, titlename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
