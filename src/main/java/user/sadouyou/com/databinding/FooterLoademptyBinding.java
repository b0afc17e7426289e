/*
 * Binds the footer_loadempty layout: a LinearLayout root and one required TextView, loadtishi.
 * inflate parses the layout and bind throws if loadtishi is missing.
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

public final class FooterLoademptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadtishi;

  private FooterLoademptyBinding(@NonNull LinearLayout rootView, @NonNull TextView loadtishi) {
    this.rootView = rootView;
    this.loadtishi = loadtishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoademptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoademptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching separately keeps root as the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.footer_loadempty, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoademptyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the throw is a missing loadtishi.
    missingId: {
      id = R.id.loadtishi;
      // Searches only below rootView; a root that is itself the TextView would not match.
      TextView loadtishi = ViewBindings.findChildViewById(rootView, id);
      if (loadtishi == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout or a subclass.
      return new FooterLoademptyBinding((LinearLayout) rootView, loadtishi);
    }
    // The message ends with id/loadtishi, naming the one required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
