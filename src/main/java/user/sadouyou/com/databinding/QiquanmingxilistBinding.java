/*
 * Wraps the qiquanmingxilist layout, whose LinearLayout root holds four bound children: three
 * TextViews and a nested LinearLayout. Both inflate overloads pass the inflated root to bind. bind
 * checks date, list_item, note and qqnum in that order and throws at the first one absent;
 * otherwise it builds the instance.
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

public final class QiquanmingxilistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Field listItem holds the view with id list_item, and bind looks it up by R.id.list_item. This
   * nested layout is separate from the root.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView qqnum;

  private QiquanmingxilistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout listItem, @NonNull TextView note, @NonNull TextView qqnum) {
    this.rootView = rootView;
    this.date = date;
    this.listItem = listItem;
    this.note = note;
    this.qqnum = qqnum;
  }

  /**
   * Returns the LinearLayout root given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QiquanmingxilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If parent is an AdapterView, attachToParent must be false, because AdapterView rejects
   * addView. Passing the parent with false still gives the row proper layout params.
   */
  @NonNull
  public static QiquanmingxilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned.
    View root = inflater.inflate(R.layout.qiquanmingxilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static QiquanmingxilistBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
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

      // Reached only when all four children were found.
      return new QiquanmingxilistBinding((LinearLayout) rootView, date, listItem, note, qqnum);
    }
    // Example: with note and qqnum both missing, the message names only note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
