/*
 * Gives typed access to the mytuiguanglist layout: a LinearLayout root and six named child views.
 * Callers get an instance from either inflate overload, which inflates the layout and then calls
 * bind, or by calling bind directly on an existing tree. bind checks every view before
 * constructing, so a binding either has all six views or is never created.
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

public final class MytuiguanglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView qqnum;

  @NonNull
  public final TextView qyz;

  @NonNull
  public final TextView weixin;

  /**
   * Takes the root and the six views in the order bind resolved them.
   */
  private MytuiguanglistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout listItem, @NonNull TextView note, @NonNull TextView qqnum,
      @NonNull TextView qyz, @NonNull TextView weixin) {
    this.rootView = rootView;
    this.date = date;
    this.listItem = listItem;
    this.note = note;
    this.qqnum = qqnum;
    this.qyz = qyz;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytuiguanglistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytuiguanglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the manual addView
    // below then does the attaching.
    View root = inflater.inflate(R.layout.mytuiguanglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytuiguanglistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order matters only for the error: with note and weixin both missing, the exception names
    // note, since weixin is never looked up.
    missingId: {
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

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.qqnum;
      TextView qqnum = ViewBindings.findChildViewById(rootView, id);
      if (qqnum == null) {
        break missingId;
      }

      id = R.id.qyz;
      TextView qyz = ViewBindings.findChildViewById(rootView, id);
      if (qyz == null) {
        break missingId;
      }

      id = R.id.weixin;
      TextView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      return new MytuiguanglistBinding((LinearLayout) rootView, date, listItem, note, qqnum, qyz,
          weixin);
    }
    // Converts the failing id to its full resource name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
