/*
 * Wraps a layout whose root LinearLayout also serves as the list item, together with a text view
 * and an image view found beneath it. The inflate overloads produce the root view and hand it to
 * bind. bind checks the two children in order. It then either builds the holder or throws a
 * NullPointerException that names the first absent id.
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

public final class TypepicnamelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView typename;

  @NonNull
  public final ImageView typepic;

  private TypepicnamelistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listItem,
      @NonNull TextView typename, @NonNull ImageView typepic) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.typename = typename;
    this.typepic = typepic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypepicnamelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypepicnamelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.typepicnamelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypepicnamelistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The list item is the root itself, so it needs no lookup and can never be reported missing.
      // Only typename and typepic can trigger the exception below.
      LinearLayout listItem = (LinearLayout) rootView;

      id = R.id.typename;
      TextView typename = ViewBindings.findChildViewById(rootView, id);
      if (typename == null) {
        break missingId;
      }

      id = R.id.typepic;
      ImageView typepic = ViewBindings.findChildViewById(rootView, id);
      if (typepic == null) {
        break missingId;
      }

      return new TypepicnamelistBinding((LinearLayout) rootView, listItem, typename, typepic);
    }
    // getResourceName gives the full package:type/entry name of the id. For example, if typename
    // and typepic are both absent, the message names typename, because typename is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
