/*
 * Wraps an inflated R.layout.xiaohuidatalist tree with a LinearLayout root and exposes its three
 * text views and an inner LinearLayout as final fields. inflate creates the tree and forwards it
 * to bind. bind resolves every child by id and throws with the missing view's resource name if any
 * lookup returns null.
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

/**
 * The type Xiaohuidatalist binding.
 */
public final class XiaohuidatalistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Resolved by the R.id.list_item lookup in bind, so it is a child view under the root and not
   * the root itself.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView qqnum;

  private XiaohuidatalistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
                                 @NonNull LinearLayout listItem, @NonNull TextView note, @NonNull TextView qqnum) {
    this.rootView = rootView;
    this.date = date;
    this.listItem = listItem;
    this.note = note;
    this.qqnum = qqnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate xiaohuidatalist binding.
   *
   * @param inflater the inflater
   * @return the xiaohuidatalist binding
   */
  @NonNull
  public static XiaohuidatalistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate xiaohuidatalist binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the xiaohuidatalist binding
   */
  @NonNull
  public static XiaohuidatalistBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent only when asked. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.xiaohuidatalist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind xiaohuidatalist binding.
   *
   * @param rootView the root view
   * @return the xiaohuidatalist binding
   */
  @NonNull
  public static XiaohuidatalistBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the break path below reports the view that was not
    // found. If date and note resolve but qqnum does not, the message carries the name of
    // R.id.qqnum.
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

      // The root is cast to LinearLayout only here, after all lookups succeed. A root of another
      // type therefore passes the id checks and then fails with ClassCastException.
      return new XiaohuidatalistBinding((LinearLayout) rootView, date, listItem, note, qqnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
