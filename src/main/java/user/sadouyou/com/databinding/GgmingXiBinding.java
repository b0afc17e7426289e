/*
 * Gives typed fields for the ggming_xi layout: a ConstraintLayout root containing two
 * LinearLayouts, a TextView named nodate and a RecyclerView named recyView. Callers inflate
 * through either overload or call bind on an existing tree. bind checks all four children in turn
 * and returns a holder only when each one is found; otherwise it throws.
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

public final class GgmingXiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView nodate;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  private GgmingXiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView nodate, @NonNull RecyclerView recyView, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GgmingXiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgmingXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout parameters from the parent. When
    // attachToParent is true, the parent must not be null, because addView follows.
    View root = inflater.inflate(R.layout.ggming_xi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GgmingXiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view, leaving its id in id. For
      // example, if recyView is missing, bg and nodate succeed, scroll is never searched, and the
      // message names recyView.
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      // Casting rootView assumes the layout root is a ConstraintLayout, matching the return type
      // of getRoot.
      return new GgmingXiBinding((ConstraintLayout) rootView, bg, nodate, recyView, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
