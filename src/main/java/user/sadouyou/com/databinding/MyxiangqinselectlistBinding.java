/*
 * Wraps the myxiangqinselectlist layout in final fields: a LinearLayout root with two TextViews, a
 * LinearLayout and an ImageView. inflate builds the tree and calls bind, which finds the four
 * children by id and constructs the binding only if all of them are present.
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

public final class MyxiangqinselectlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView dobutton;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final ImageView pic;

  private MyxiangqinselectlistBinding(@NonNull LinearLayout rootView, @NonNull TextView dname,
      @NonNull TextView dobutton, @NonNull LinearLayout listItem, @NonNull ImageView pic) {
    this.rootView = rootView;
    this.dname = dname;
    this.dobutton = dobutton;
    this.listItem = listItem;
    this.pic = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyxiangqinselectlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; callers add getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyxiangqinselectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent that attachToRoot
    // true would return.
    View root = inflater.inflate(R.layout.myxiangqinselectlist, parent, false);
    // Precondition: parent is non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyxiangqinselectlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // null.
    missingId: {
      id = R.id.dname;
      TextView dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.dobutton;
      TextView dobutton = ViewBindings.findChildViewById(rootView, id);
      if (dobutton == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.pic;
      // A view with id pic that is not an ImageView fails here with ClassCastException rather than
      // the missing-view exception.
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      return new MyxiangqinselectlistBinding((LinearLayout) rootView, dname, dobutton, listItem,
          pic);
    }
    // Only reached via a break; the message uses the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
