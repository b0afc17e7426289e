/*
 * Binds the activity_show_image layout to an ImageView and a RelativeLayout held beside its
 * ConstraintLayout root. inflate creates the tree and passes the root to bind, which finds both
 * children and constructs the binding, or throws naming the first id that is missing.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ActivityShowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout screen;

  private ActivityShowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout screen) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.screen = screen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own root even when a parent is given; parent
    // then only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_show_image, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowImageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.screen;
      RelativeLayout screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, or the cast throws.
      return new ActivityShowImageBinding((ConstraintLayout) rootView, imageView, screen);
    }
    // With only two lookups, id is R.id.imageView if the image view was missing and R.id.screen
    // otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
