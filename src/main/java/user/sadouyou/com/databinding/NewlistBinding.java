/*
 * Wraps an inflated newlist layout, a LinearLayout root holding three TextViews and an inner
 * LinearLayout, so callers read those children from typed fields instead of looking each one up.
 * Both inflate overloads build the view tree and pass its root to bind. Callers that already hold
 * a view can call bind directly. bind finds every child by ID and builds the instance only when
 * all of them are present; otherwise it throws and returns no partial object.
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

public final class NewlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clicknum;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView title;

  private NewlistBinding(@NonNull LinearLayout rootView, @NonNull TextView clicknum,
      @NonNull TextView date, @NonNull LinearLayout listItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.clicknum = clicknum;
    this.date = date;
    this.listItem = listItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that LayoutInflater returns the layout's own root rather than
    // the parent, which is the view bind needs. The parent still supplies layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.newlist, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewlistBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the ID that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first child not found in
    // this order. For example, if date is absent, list_item and title are never searched and the
    // message names date.
    missingId: {
      id = R.id.clicknum;
      TextView clicknum = ViewBindings.findChildViewById(rootView, id);
      if (clicknum == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NewlistBinding((LinearLayout) rootView, clicknum, date, listItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
