/*
 * Binds the footer_loadfail layout: a LinearLayout root and one required TextView, loadtishi.
 * inflate parses the layout and bind throws if that view is absent.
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

public final class FooterLoadfailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadtishi;

  private FooterLoadfailBinding(@NonNull LinearLayout rootView, @NonNull TextView loadtishi) {
    this.rootView = rootView;
    this.loadtishi = loadtishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoadfailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadfailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching below keeps root as this layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.footer_loadfail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoadfailBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so reaching the throw always means loadtishi was not found.
    missingId: {
      id = R.id.loadtishi;
      // findChildViewById searches descendants only, never rootView itself.
      TextView loadtishi = ViewBindings.findChildViewById(rootView, id);
      if (loadtishi == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout or a subclass.
      return new FooterLoadfailBinding((LinearLayout) rootView, loadtishi);
    }
    // The message ends with id/loadtishi, the single required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
