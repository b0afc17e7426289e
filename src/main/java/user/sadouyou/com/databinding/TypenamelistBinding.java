/*
 * Inflates the typenamelist layout and keeps typed references to its LinearLayout root and a
 * typename TextView. The root also serves as the listItem field, so bind performs only one lookup,
 * for typename. An instance is created only when that lookup succeeds. Otherwise a
 * NullPointerException names the missing id.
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

public final class TypenamelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the view it receives.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView typename;

  private TypenamelistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listItem,
      @NonNull TextView typename) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.typename = typename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypenamelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypenamelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.typenamelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypenamelistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // listItem is taken by casting the root, not by searching children. A root that is not a
      // LinearLayout throws ClassCastException before typename is checked.
      LinearLayout listItem = (LinearLayout) rootView;

      id = R.id.typename;
      // The only lookup. A null result breaks out of the block with id holding R.id.typename.
      TextView typename = ViewBindings.findChildViewById(rootView, id);
      if (typename == null) {
        break missingId;
      }

      return new TypenamelistBinding((LinearLayout) rootView, listItem, typename);
    }
    // Reached only after that break. The resource name makes the exception message identify
    // typename as the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
