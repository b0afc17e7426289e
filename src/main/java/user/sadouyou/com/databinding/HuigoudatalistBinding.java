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

/** A view binding class for the {@code R.layout.huigoudatalist} layout resource. */
public final class HuigoudatalistBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, not a ConstraintLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The binding variable {@code date} in the layout. */
  @NonNull
  public final TextView date;

  /** The binding variable {@code list_item} in the layout. */
  @NonNull
  public final LinearLayout listItem;

  /** The binding variable {@code note} in the layout. */
  @NonNull
  public final TextView note;

  /** The binding variable {@code qqnum} in the layout. */
  @NonNull
  public final TextView qqnum;

  private HuigoudatalistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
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
   * Inflates with no parent, so root layout_* attributes are not applied; the three-argument form
   * with its row container is needed for those.
   */
  @NonNull
  public static HuigoudatalistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuigoudatalistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.huigoudatalist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuigoudatalistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first missing view, leaving id naming it for the exception.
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

      // The cast requires the inflated root to be a LinearLayout.
      return new HuigoudatalistBinding((LinearLayout) rootView, date, listItem, note, qqnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
