/*
 * Wraps the qqb_list layout, whose RelativeLayout root holds six TextViews exposed as final
 * fields. Both inflate overloads pass the inflated root to bind. bind looks up edate, name, sdate,
 * sdays, shouyi and shouyilu in that order, and builds the instance only if all six are present.
 * Otherwise it throws, naming the first id it could not find.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class QqbListBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, unlike the ConstraintLayout roots of the screen bindings in this
   * package.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView edate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sdate;

  @NonNull
  public final TextView sdays;

  @NonNull
  public final TextView shouyi;

  @NonNull
  public final TextView shouyilu;

  private QqbListBinding(@NonNull RelativeLayout rootView, @NonNull TextView edate,
      @NonNull TextView name, @NonNull TextView sdate, @NonNull TextView sdays,
      @NonNull TextView shouyi, @NonNull TextView shouyilu) {
    this.rootView = rootView;
    this.edate = edate;
    this.name = name;
    this.sdate = sdate;
    this.sdays = sdays;
    this.shouyi = shouyi;
    this.shouyilu = shouyilu;
  }

  /**
   * Returns the RelativeLayout given to bind, typed so no cast is needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqbListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-based layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.qqb_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. If parent is an AdapterView this must
      // be false, since AdapterView rejects addView.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static QqbListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.edate;
      // The TextView type is enforced by the cast at this assignment, so a view of another type
      // with this id throws ClassCastException.
      TextView edate = ViewBindings.findChildViewById(rootView, id);
      if (edate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sdate;
      TextView sdate = ViewBindings.findChildViewById(rootView, id);
      if (sdate == null) {
        break missingId;
      }

      id = R.id.sdays;
      TextView sdays = ViewBindings.findChildViewById(rootView, id);
      if (sdays == null) {
        break missingId;
      }

      id = R.id.shouyi;
      TextView shouyi = ViewBindings.findChildViewById(rootView, id);
      if (shouyi == null) {
        break missingId;
      }

      id = R.id.shouyilu;
      TextView shouyilu = ViewBindings.findChildViewById(rootView, id);
      if (shouyilu == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new QqbListBinding((RelativeLayout) rootView, edate, name, sdate, sdays, shouyi,
          shouyilu);
    }
    // Example: if sdate and shouyi are both missing, id holds R.id.sdate and only that name
    // appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
