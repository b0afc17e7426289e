/*
 * Binds the myjobselectlist layout: a LinearLayout root holding two TextViews, a LinearLayout
 * listItem and an ImageView. inflate builds the tree and calls bind. bind resolves each child in
 * order and throws on the first one missing, so callers get either a complete object or an
 * exception.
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

/**
 * Produced only by bind, so all four child fields and the root are non-null.
 */
public final class MyjobselectlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView dobutton;

  /**
   * Located by R.id.list_item within this tree; it is a separate view from the root.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final ImageView pic;

  /**
   * Stores the references bind has already checked.
   */
  private MyjobselectlistBinding(@NonNull LinearLayout rootView, @NonNull TextView dname,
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

  /**
   * Returns a detached root; the caller adds it to a container.
   */
  @NonNull
  public static MyjobselectlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyjobselectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent still sets the layout parameters.
    View root = inflater.inflate(R.layout.myjobselectlist, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if dobutton is absent, dname is found, id becomes R.id.dobutton, the break fires, and
   * listItem and pic are never looked up.
   */
  @NonNull
  public static MyjobselectlistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // The return inside this block means the code after it runs only when a lookup broke out.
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
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new MyjobselectlistBinding((LinearLayout) rootView, dname, dobutton, listItem, pic);
    }
    // The message uses the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
