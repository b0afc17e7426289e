/*
 * Wraps a two-view list layout: a LinearLayout with id list_item found beneath the root, and a
 * text view. inflate produces the root view and bind checks both ids in order. bind returns the
 * holder, or throws a NullPointerException that names the first absent id.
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

public final class TypetwolistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView name;

  private TypetwolistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listItem,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypetwolistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the root's layout
    // attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypetwolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.typetwolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypetwolistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Here listItem is a separate child found by lookup, not the root. The root must still be a
      // LinearLayout for this cast to succeed.
      return new TypetwolistBinding((LinearLayout) rootView, listItem, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
