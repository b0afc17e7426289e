/*
 * Holds typed references to the views of the dian_show_type layout so callers reach them without
 * their own ID lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each required child by ID in a fixed order and throws on the first one that is absent;
 * otherwise it passes them all to the private constructor. The fields are final, and once bind
 * returns, none of them is null.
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

public final class DianShowTypeBinding implements ViewBinding {
  /**
   * This is the same view object bind received, and getRoot returns it. bind casts it, so the
   * layout root must be a ConstraintLayout or a ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final EditText editkey;

  @NonNull
  public final TextView fanhui;

  @NonNull
  public final GridLayout gridtype;

  @NonNull
  public final LinearLayout gridtypelayout;

  @NonNull
  public final LinearLayout nodate;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView ruzhu;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView search;

  private DianShowTypeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull EditText editkey, @NonNull TextView fanhui, @NonNull GridLayout gridtype,
      @NonNull LinearLayout gridtypelayout, @NonNull LinearLayout nodate,
      @NonNull RecyclerView recyView, @NonNull TextView ruzhu, @NonNull NestedScrollView scroll,
      @NonNull TextView search) {
    this.rootView = rootView;
    this.bg = bg;
    this.editkey = editkey;
    this.fanhui = fanhui;
    this.gridtype = gridtype;
    this.gridtypelayout = gridtypelayout;
    this.nodate = nodate;
    this.recyView = recyView;
    this.ruzhu = ruzhu;
    this.scroll = scroll;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater.inflate with attachToRoot false builds the root's layout
   * parameters for that parent without adding it. The root is added by addView only when
   * attachToParent is true. In that case parent must not be null, since addView is called on it.
   */
  @NonNull
  public static DianShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dian_show_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianShowTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block knows which view was absent.
      // Example: if bg and editkey are found but fanhui is not, the break leaves id equal to
      // R.id.fanhui, and the message names fanhui even if gridtype or later views are missing too.
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.editkey;
      EditText editkey = ViewBindings.findChildViewById(rootView, id);
      if (editkey == null) {
        break missingId;
      }

      id = R.id.fanhui;
      TextView fanhui = ViewBindings.findChildViewById(rootView, id);
      if (fanhui == null) {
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

      id = R.id.ruzhu;
      TextView ruzhu = ViewBindings.findChildViewById(rootView, id);
      if (ruzhu == null) {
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

      // This line is reached only after all ten lookups returned a view, which is what keeps the
      // @NonNull fields true.
      return new DianShowTypeBinding((ConstraintLayout) rootView, bg, editkey, fanhui, gridtype,
          gridtypelayout, nodate, recyView, ruzhu, scroll, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
