/*
 * Binds the four child views of the mytgzlist layout, plus its LinearLayout root, to final fields.
 * The inflate overloads produce the tree and delegate to bind, which does the lookups and either
 * returns a complete binding or throws.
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

public final class MytgzlistBinding implements ViewBinding {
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

  /**
   * Only reachable through bind, which has already checked every argument for null.
   */
  private MytgzlistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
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

  @NonNull
  public static MytgzlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytgzlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching to it is a separate
    // step guarded by attachToParent.
    View root = inflater.inflate(R.layout.mytgzlist, parent, false);
    // Needs a non-null parent; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytgzlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Normal completion exits through the return inside this block, so the code after the block
    // only runs after a break.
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

      // Throws ClassCastException if rootView is not a LinearLayout, even when all four children
      // were found.
      return new MytgzlistBinding((LinearLayout) rootView, date, listItem, note, qqnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
