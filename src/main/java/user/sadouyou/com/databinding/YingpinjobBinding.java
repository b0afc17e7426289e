/*
 * Binds the yingpinjob layout. inflate builds the tree from R.layout.yingpinjob and passes its
 * root to bind. bind finds seven child views by id, in the same order as the fields, and hands
 * them with the root to the private constructor. The first id not found stops bind, which throws a
 * NullPointerException naming it, so every field of a returned instance is non-null.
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

public final class YingpinjobBinding implements ViewBinding {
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
   * RecyclerView with id recyView. bind only finds it, so any adapter or layout manager must be
   * set by the caller.
   */
  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView shouchangmy;

  private YingpinjobBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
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
  public static YingpinjobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YingpinjobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. With attachToParent true, parent must be non-null,
    // and the root is added to it before bind can fail.
    View root = inflater.inflate(R.layout.yingpinjob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YingpinjobBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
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

      // A view with id recyView that is not a RecyclerView fails the cast on assignment with
      // ClassCastException.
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

      // The root is cast to ConstraintLayout only here, after all seven lookups succeeded.
      return new YingpinjobBinding((ConstraintLayout) rootView, bg, footmenu, myshouchang, nodate,
          recyView, scroll, shouchangmy);
    }
    // Reports the full resource name of the first missing id, for example one ending in id/nodate
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
