/*
 * Inflates the suochanglist layout and keeps typed references to its LinearLayout root and four
 * children. The inflate methods create the tree, and bind resolves date, list_item, num and scsign
 * by id, in that order. It either returns a complete instance or throws a NullPointerException
 * naming the first id that is absent. All fields are final and assigned once, so a binding never
 * refers to a missing view.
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

public final class SuochanglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView scsign;

  private SuochanglistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout listItem, @NonNull TextView num, @NonNull TextView scsign) {
    this.rootView = rootView;
    this.date = date;
    this.listItem = listItem;
    this.num = num;
    this.scsign = scsign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuochanglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuochanglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater only uses the parent for layout params. The flag below
    // decides whether the root is added, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.suochanglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuochanglistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      // The first null result breaks the labeled block with id set to the failing lookup. For
      // example, if date and list_item are found but num is not, scsign is never searched and the
      // message names num.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list_item;
      // The child named list_item is looked up separately from the root, so it is a distinct view
      // inside the root rather than the root itself.
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.scsign;
      TextView scsign = ViewBindings.findChildViewById(rootView, id);
      if (scsign == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The root cast throws ClassCastException if bind
      // receives something other than a LinearLayout.
      return new SuochanglistBinding((LinearLayout) rootView, date, listItem, num, scsign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
