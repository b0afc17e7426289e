/*
 * Binds the pay_zhi_fu_bao layout, which exposes no child views, so the binding carries only the
 * ConstraintLayout root returned by getRoot. inflate creates the tree, and bind wraps it without
 * any ID lookups.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import user.sadouyou.com.R;

public final class PayZhiFuBaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PayZhiFuBaoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayZhiFuBaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayZhiFuBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_zhi_fu_bao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayZhiFuBaoBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself. A null root throws here
    // with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new PayZhiFuBaoBinding((ConstraintLayout) rootView);
  }
}
