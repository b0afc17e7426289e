/*
 * Inflates the typegongyonglist layout and keeps typed references to its LinearLayout root and one
 * TextView, typename. The inflate overloads create the tree and call bind. With only one lookup,
 * bind checks and throws inline instead of breaking out of a labeled block.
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

public final class TypegongyonglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typename;

  private TypegongyonglistBinding(@NonNull LinearLayout rootView, @NonNull TextView typename) {
    this.rootView = rootView;
    this.typename = typename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypegongyonglistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without a container's layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypegongyonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed false and left to the flag. Passing true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.typegongyonglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypegongyonglistBinding bind(@NonNull View rootView) {
    // Searches the views under rootView for typename. If it is absent, the id's resource name goes
    // into the NullPointerException message instead of returning a binding with a null field.
    int id = R.id.typename;
    TextView typename = ViewBindings.findChildViewById(rootView, id);
    if (typename == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the bound view to be a LinearLayout, or ClassCastException is thrown.
    return new TypegongyonglistBinding((LinearLayout) rootView, typename);
  }
}
