/*
 * Binds the pic_edit_list layout: a RelativeLayout root with a TextView and two ImageViews.
 * inflate produces the tree and hands it to bind, which looks up the three children and returns a
 * binding only if all are present. Unlike most bindings here, the root type is RelativeLayout, and
 * both getRoot and the cast in bind depend on that.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class PicEditListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingtishi;

  @NonNull
  public final ImageView piclist;

  @NonNull
  public final ImageView piclistclose;

  private PicEditListBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadingtishi,
      @NonNull ImageView piclist, @NonNull ImageView piclistclose) {
    this.rootView = rootView;
    this.loadingtishi = loadingtishi;
    this.piclist = piclist;
    this.piclistclose = piclistclose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.pic_edit_list, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicEditListBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the ID that was not found.
    int id;
    // Children are checked as loadingtishi, piclist, then piclistclose. If piclist is missing,
    // piclistclose is never looked up and id still holds piclist's ID when the throw runs.
    missingId: {
      id = R.id.loadingtishi;
      TextView loadingtishi = ViewBindings.findChildViewById(rootView, id);
      if (loadingtishi == null) {
        break missingId;
      }

      id = R.id.piclist;
      ImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      id = R.id.piclistclose;
      ImageView piclistclose = ViewBindings.findChildViewById(rootView, id);
      if (piclistclose == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new PicEditListBinding((RelativeLayout) rootView, loadingtishi, piclist, piclistclose);
    }
    // Reports the first missing child by its resource name rather than its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
