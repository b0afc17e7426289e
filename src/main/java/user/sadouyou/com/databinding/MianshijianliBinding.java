/*
 * Binds the mianshijianli layout, which holds a RecyclerView, a nodate TextView and several
 * LinearLayout containers, to typed fields. inflate builds the tree and defers to bind, which
 * resolves seven children by id and creates the holder only when all exist; otherwise it throws
 * with the missing id's name.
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

public final class MianshijianliBinding implements ViewBinding {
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
   * Only the view is bound; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView shouchangmy;

  /**
   * Reached only from bind, once every argument has been found.
   */
  private MianshijianliBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout footmenu, @NonNull TextView myshouchang, @NonNull TextView nodate,
      @NonNull RecyclerView recyView, @NonNull LinearLayout scroll, @NonNull TextView shouchangmy) {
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
  public static MianshijianliBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MianshijianliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment is always done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.mianshijianli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MianshijianliBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Order matters only for the error: with both recyView and scroll missing, id still holds
    // R.id.recyView when control leaves the block.
    missingId: {
      id = R.id.bg;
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
      // findChildViewById searches below rootView; the result is cast to RecyclerView at this
      // assignment.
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

      // The root is cast to ConstraintLayout here; any other root type throws ClassCastException
      // after all lookups succeeded.
      return new MianshijianliBinding((ConstraintLayout) rootView, bg, footmenu, myshouchang,
          nodate, recyView, scroll, shouchangmy);
    }
    // Converts the saved id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
