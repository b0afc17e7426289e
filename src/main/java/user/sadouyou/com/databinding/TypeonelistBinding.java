/*
 * Wraps a layout whose root is a LinearLayout and exposes three child views as typed fields, so
 * callers avoid their own lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. Callers that already have an inflated view can call bind directly. bind resolves each
 * child by id, casts the root, and returns a holder whose final fields never change afterwards.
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

public final class TypeonelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView haschild;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView name;

  private TypeonelistBinding(@NonNull LinearLayout rootView, @NonNull ImageView haschild,
      @NonNull LinearLayout listItem, @NonNull TextView name) {
    this.rootView = rootView;
    this.haschild = haschild;
    this.listItem = listItem;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeonelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeonelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root from it. Passing false
    // keeps the root unattached, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.typeonelist, parent, false);
    // When this flag is true, parent must be non-null; the root is added only after inflation has
    // finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeonelistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.haschild;
      ImageView haschild = ViewBindings.findChildViewById(rootView, id);
      if (haschild == null) {
        break missingId;
      }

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

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new TypeonelistBinding((LinearLayout) rootView, haschild, listItem, name);
    }
    // If both haschild and name are absent, this names haschild, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
