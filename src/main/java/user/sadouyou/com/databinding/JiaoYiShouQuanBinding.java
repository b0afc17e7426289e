/*
 * Wraps the root ConstraintLayout of the jiao_yi_shou_quan layout and exposes no child views, so
 * bind performs no id lookups and cannot fail for a missing child.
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

public final class JiaoYiShouQuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private JiaoYiShouQuanBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaoYiShouQuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoYiShouQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true; a null parent with true
    // throws at addView.
    View root = inflater.inflate(R.layout.jiao_yi_shou_quan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoYiShouQuanBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null argument is caught here explicitly,
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JiaoYiShouQuanBinding((ConstraintLayout) rootView);
  }
}
