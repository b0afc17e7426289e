/*
 * Binds the jiaoyihistorymorelist layout: a LinearLayout root plus a date TextView, a note
 * TextView and a LinearLayout found beneath it. bind checks the three ids in order and throws with
 * the name of the first one absent; otherwise it constructs the instance.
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

public final class JiaoyihistorymorelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Filled from the view with id list_item; the underscore name maps to this camel-case field, so
   * searching layout files for listItem will not find it.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView note;

  private JiaoyihistorymorelistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout listItem, @NonNull TextView note) {
    this.rootView = rootView;
    this.date = date;
    this.listItem = listItem;
    this.note = note;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaoyihistorymorelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoyihistorymorelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.jiaoyihistorymorelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoyihistorymorelistBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The id here is R.id.list_item; if it is missing, the message names list_item, not
      // listItem.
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

      // Reached only when date, listItem and note are all found; the root is cast to LinearLayout.
      return new JiaoyihistorymorelistBinding((LinearLayout) rootView, date, listItem, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
