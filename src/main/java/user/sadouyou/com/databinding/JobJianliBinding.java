/*
 * Wraps the job_jianli layout, whose root is a ConstraintLayout, and gives typed access to five
 * child views: two LinearLayouts and three TextViews. inflate passes the inflated root to bind,
 * which finds every child by ID and throws a NullPointerException naming the first one missing.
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

public final class JobJianliBinding implements ViewBinding {
  /**
   * Set once in the constructor from the cast in bind and returned unchanged by getRoot.
   */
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

  private JobJianliBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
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
  public static JobJianliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobJianliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters while the root, not parent,
    // comes back for bind; attaching happens only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.job_jianli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobJianliBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first absent view: with bg and
    // dofunction present but nan absent, id ends as R.id.nan and nu and scroll go unchecked.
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new JobJianliBinding((ConstraintLayout) rootView, bg, dofunction, nan, nu, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
