/*
 * Wraps the qunlist layout, whose LinearLayout root holds three TextViews, a nested LinearLayout
 * and an ImageView, all exposed as final fields. Both inflate overloads pass the inflated root to
 * bind. bind checks down, hao, layout, name and pic in that order and throws at the first one
 * absent, so a returned instance has every field set.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class QunlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView down;

  @NonNull
  public final TextView hao;

  /**
   * A nested LinearLayout whose id is layout. It is not the root, which is reached through
   * getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  /**
   * Only the ImageView is held. Any image it shows must be set by callers.
   */
  @NonNull
  public final ImageView pic;

  private QunlistBinding(@NonNull LinearLayout rootView, @NonNull TextView down,
      @NonNull TextView hao, @NonNull LinearLayout layout, @NonNull TextView name,
      @NonNull ImageView pic) {
    this.rootView = rootView;
    this.down = down;
    this.hao = hao;
    this.layout = layout;
    this.name = name;
    this.pic = pic;
  }

  /**
   * Returns the LinearLayout root passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QunlistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QunlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.qunlist, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static QunlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.down;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.hao;
      TextView hao = ViewBindings.findChildViewById(rootView, id);
      if (hao == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new QunlistBinding((LinearLayout) rootView, down, hao, layout, name, pic);
    }
    // Example: if hao and pic are both missing, the message names only hao.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
