/*
 * Binds the mygongdanlist layout: a LinearLayout root with a LinearLayout listItem and three
 * TextViews. inflate creates the tree and then calls bind. bind resolves the four children in
 * order and either returns a fully populated object or throws, naming the first ID it could not
 * find.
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
 * Only bind creates instances, so no field is ever null.
 */
public final class MygongdanlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Resolved by R.id.list_item below the root; it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView sign;

  /**
   * Stores the views bind has already verified.
   */
  private MygongdanlistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout listItem, @NonNull TextView note, @NonNull TextView sign) {
    this.rootView = rootView;
    this.date = date;
    this.listItem = listItem;
    this.note = note;
    this.sign = sign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller places getRoot where it is needed.
   */
  @NonNull
  public static MygongdanlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MygongdanlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag lets a non-null parent shape the layout parameters without the inflater
    // adding the view.
    View root = inflater.inflate(R.layout.mygongdanlist, parent, false);
    // A null parent with true here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if note is missing, id is R.id.note at the break, sign is never looked up, and the
   * message names note.
   */
  @NonNull
  public static MygongdanlistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // The block exits early on the first null; normal completion returns from inside it, so code
    // after the block runs only on failure.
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

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws.
      return new MygongdanlistBinding((LinearLayout) rootView, date, listItem, note, sign);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
