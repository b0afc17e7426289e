/*
 * Binds the activity_suochang layout, whose eleven children include an EditText number, a
 * ListView, several TextViews and three LinearLayouts, to final fields on one object. Both inflate
 * overloads inflate the layout and hand the root to bind, and bind may also be given a root
 * inflated elsewhere. bind fetches the children in a fixed order and builds the instance only
 * after all eleven are found, so each public field is non-null for the binding's lifetime. The
 * first id that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ActivitySuochangBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; its static type depends on the ConstraintLayout cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView buysign;

  @NonNull
  public final TextView dayprice;

  @NonNull
  public final TextView dobutton;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView minxisign;

  @NonNull
  public final EditText number;

  @NonNull
  public final TextView numtishi;

  @NonNull
  public final LinearLayout scminxi;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView sellsign;

  /**
   * Private and reachable only from bind, whose argument order must match this parameter list
   * exactly, because several parameters share the TextView and LinearLayout types and a swap would
   * still compile.
   */
  private ActivitySuochangBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView buysign, @NonNull TextView dayprice, @NonNull TextView dobutton,
      @NonNull ListView listview, @NonNull TextView minxisign, @NonNull EditText number,
      @NonNull TextView numtishi, @NonNull LinearLayout scminxi, @NonNull LinearLayout scroll,
      @NonNull TextView sellsign) {
    this.rootView = rootView;
    this.bg = bg;
    this.buysign = buysign;
    this.dayprice = dayprice;
    this.dobutton = dobutton;
    this.listview = listview;
    this.minxisign = minxisign;
    this.number = number;
    this.numtishi = numtishi;
    this.scminxi = scminxi;
    this.scroll = scroll;
    this.sellsign = sellsign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuochangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuochangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the returned view is always the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_suochang, parent, false);
    // A null parent with attachToParent true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuochangBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // If, say, number is missing, the six views before it were found but numtishi, scminxi, scroll
    // and sellsign are never looked up.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buysign;
      TextView buysign = ViewBindings.findChildViewById(rootView, id);
      if (buysign == null) {
        break missingId;
      }

      id = R.id.dayprice;
      TextView dayprice = ViewBindings.findChildViewById(rootView, id);
      if (dayprice == null) {
        break missingId;
      }

      id = R.id.dobutton;
      TextView dobutton = ViewBindings.findChildViewById(rootView, id);
      if (dobutton == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.minxisign;
      TextView minxisign = ViewBindings.findChildViewById(rootView, id);
      if (minxisign == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numtishi;
      TextView numtishi = ViewBindings.findChildViewById(rootView, id);
      if (numtishi == null) {
        break missingId;
      }

      id = R.id.scminxi;
      LinearLayout scminxi = ViewBindings.findChildViewById(rootView, id);
      if (scminxi == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sellsign;
      TextView sellsign = ViewBindings.findChildViewById(rootView, id);
      if (sellsign == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySuochangBinding((ConstraintLayout) rootView, bg, buysign, dayprice,
          dobutton, listview, minxisign, number, numtishi, scminxi, scroll, sellsign);
    }
    // Reached only via break, with id left at the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
