/*
 * Binds the mianshijianlilist layout, a LinearLayout root with three TextViews found by id;
 * inflate builds it and bind wraps it. The laylist field is the root itself, so laylist and
 * getRoot() are one object.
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

public final class MianshijianlilistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adddate;

  @NonNull
  public final TextView dono;

  /**
   * Same object as rootView; set from the cast root, not from a lookup.
   */
  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final TextView name;

  private MianshijianlilistBinding(@NonNull LinearLayout rootView, @NonNull TextView adddate,
      @NonNull TextView dono, @NonNull LinearLayout laylist, @NonNull TextView name) {
    this.rootView = rootView;
    this.adddate = adddate;
    this.dono = dono;
    this.laylist = laylist;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MianshijianlilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MianshijianlilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mianshijianlilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MianshijianlilistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.adddate;
      TextView adddate = ViewBindings.findChildViewById(rootView, id);
      if (adddate == null) {
        break missingId;
      }

      id = R.id.dono;
      TextView dono = ViewBindings.findChildViewById(rootView, id);
      if (dono == null) {
        break missingId;
      }

      // No lookup and no id update here; if the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout laylist = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when adddate, dono and name were all found.
      return new MianshijianlilistBinding((LinearLayout) rootView, adddate, dono, laylist, name);
    }
    // Example: a missing dono yields a message ending in id/dono.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
