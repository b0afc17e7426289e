/*
 * Gives typed, non-null access to the five child views of the job_type layout, two of which are
 * separate ListViews. The inflate overloads build the view tree and pass its root to bind. bind
 * finds every id before calling the private constructor, so a returned object always has all of
 * its fields set.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JobTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  /**
   * listview and listview2 use distinct ids, so each field refers to its own ListView.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final ListView listview2;

  @NonNull
  public final LinearLayout scroll;

  private JobTypeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull ListView listview, @NonNull ListView listview2,
      @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.listview = listview;
    this.listview2 = listview2;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the result is the layout's root, then attaches it with
   * addView if asked. That path needs a non-null parent.
   */
  @NonNull
  public static JobTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a failed check leaves id naming that view. The ids
    // are tried in field order, so the first missing one is reported.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview2;
      ListView listview2 = ViewBindings.findChildViewById(rootView, id);
      if (listview2 == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root fails
      // here with a ClassCastException.
      return new JobTypeBinding((ConstraintLayout) rootView, bg, dofunction, listview, listview2,
          scroll);
    }
    // Only a break reaches this line. The stored id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
