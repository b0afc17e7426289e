/*
 * Wraps the jifenlist layout, whose root is a LinearLayout, and gives typed access to five of its
 * child views. Every path through inflate reaches bind, which looks up each child by ID and throws
 * a NullPointerException naming the first one it cannot find.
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

public final class JifenlistBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dname;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView shenhe;

  private JifenlistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView dname, @NonNull LinearLayout listItem, @NonNull TextView num,
      @NonNull TextView shenhe) {
    this.rootView = rootView;
    this.date = date;
    this.dname = dname;
    this.listItem = listItem;
    this.num = num;
    this.shenhe = shenhe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JifenlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JifenlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.jifenlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JifenlistBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first absent view; for example, if date and dname
    // exist but list_item does not, id is left as R.id.list_item and the num and shenhe lookups
    // never run.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.shenhe;
      TextView shenhe = ViewBindings.findChildViewById(rootView, id);
      if (shenhe == null) {
        break missingId;
      }

      // ClassCastException here means the layout root is not a LinearLayout.
      return new JifenlistBinding((LinearLayout) rootView, date, dname, listItem, num, shenhe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
