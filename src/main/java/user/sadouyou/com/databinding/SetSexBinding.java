/*
 * Binds the set_sex layout to five required child views: bg and scroll LinearLayouts and three
 * TextViews, dofunction, nan and nu. inflate builds the tree from the resource and hands it to
 * bind, which checks the ids in order. bind either constructs the binding with all five views or
 * throws NullPointerException naming the first absent id.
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

public final class SetSexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView nan;

  @NonNull
  public final TextView nu;

  @NonNull
  public final LinearLayout scroll;

  private SetSexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull TextView nan, @NonNull TextView nu,
      @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.nan = nan;
    this.nu = nu;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static SetSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetSexBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // Five checks from bg to scroll; if nan and nu are both missing, the message names nan,
    // because the block exits there.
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

      id = R.id.nan;
      TextView nan = ViewBindings.findChildViewById(rootView, id);
      if (nan == null) {
        break missingId;
      }

      id = R.id.nu;
      TextView nu = ViewBindings.findChildViewById(rootView, id);
      if (nu == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even with all five children present.
      return new SetSexBinding((ConstraintLayout) rootView, bg, dofunction, nan, nu, scroll);
    }
    // Only reached by a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
