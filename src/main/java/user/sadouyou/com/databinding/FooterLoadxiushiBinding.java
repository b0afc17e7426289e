/*
 * Holds the root LinearLayout and the loadtishi TextView of the footer_loadxiushi layout, so
 * callers need no findViewById. Inflating through either overload ends in bind, which looks up the
 * child, throws if it is absent and otherwise wraps both views. bind alone serves a tree inflated
 * by other code.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class FooterLoadxiushiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadtishi;

  private FooterLoadxiushiBinding(@NonNull LinearLayout rootView, @NonNull TextView loadtishi) {
    this.rootView = rootView;
    this.loadtishi = loadtishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoadxiushiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadxiushiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. With attachToParent true it must be
    // non-null, since addView below is what inserts the view.
    View root = inflater.inflate(R.layout.footer_loadxiushi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoadxiushiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadtishi;
      TextView loadtishi = ViewBindings.findChildViewById(rootView, id);
      if (loadtishi == null) {
        break missingId;
      }

      return new FooterLoadxiushiBinding((LinearLayout) rootView, loadtishi);
    }
    // Reached only when the lookup returned null. getResourceName turns the int id into a readable
    // package:id/loadtishi name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
