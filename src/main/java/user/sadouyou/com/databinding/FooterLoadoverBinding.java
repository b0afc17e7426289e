/*
 * Gives typed access to the views of the footer_loadover layout: a LinearLayout root and one
 * TextView, loadtishi. Both inflate overloads build the view tree and pass it to bind, which finds
 * the child, checks that it exists and constructs the holder. bind can also be used on a tree
 * inflated elsewhere, as long as that tree's root is a LinearLayout.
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

public final class FooterLoadoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadtishi;

  private FooterLoadoverBinding(@NonNull LinearLayout rootView, @NonNull TextView loadtishi) {
    this.rootView = rootView;
    this.loadtishi = loadtishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoadoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters. The step below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_loadover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoadoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on failure, the throw after the block names this
      // view, as in a message ending "id/loadtishi".
      id = R.id.loadtishi;
      TextView loadtishi = ViewBindings.findChildViewById(rootView, id);
      if (loadtishi == null) {
        break missingId;
      }

      return new FooterLoadoverBinding((LinearLayout) rootView, loadtishi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
