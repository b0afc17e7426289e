/*
 * Holds typed references to the eleven children of the order_add layout, whose root is a
 * ConstraintLayout: two EditText inputs, a ScrollView, a LinearLayout and seven TextViews. Both
 * inflate overloads create the view tree and hand it to bind. bind checks the children one by one
 * and builds the instance only when every one is found. The fields are final and set once in the
 * private constructor, so a binding stays tied to the views of the tree it was bound to.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class OrderAddBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a descendant of this view, found in bind.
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
  public final EditText number;

  @NonNull
  public final EditText price;

  @NonNull
  public final TextView pricetotal;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView sellsign;

  @NonNull
  public final TextView shoukuan;

  @NonNull
  public final TextView sxf;

  private OrderAddBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView buysign, @NonNull TextView dayprice, @NonNull TextView dobutton,
      @NonNull EditText number, @NonNull EditText price, @NonNull TextView pricetotal,
      @NonNull ScrollView scroll, @NonNull TextView sellsign, @NonNull TextView shoukuan,
      @NonNull TextView sxf) {
    this.rootView = rootView;
    this.bg = bg;
    this.buysign = buysign;
    this.dayprice = dayprice;
    this.dobutton = dobutton;
    this.number = number;
    this.price = price;
    this.pricetotal = pricetotal;
    this.scroll = scroll;
    this.sellsign = sellsign;
    this.shoukuan = shoukuan;
    this.sxf = sxf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root instead of the parent, which bind
    // needs. Attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.order_add, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAddBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the ID that was not found.
    int id;
    // Lookups run in field order from bg to sxf. The first null breaks out with id still set to
    // that child's ID, and the code after the block reports it. A layout missing both price and
    // sxf therefore reports only price.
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

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pricetotal;
      TextView pricetotal = ViewBindings.findChildViewById(rootView, id);
      if (pricetotal == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sellsign;
      TextView sellsign = ViewBindings.findChildViewById(rootView, id);
      if (sellsign == null) {
        break missingId;
      }

      id = R.id.shoukuan;
      TextView shoukuan = ViewBindings.findChildViewById(rootView, id);
      if (shoukuan == null) {
        break missingId;
      }

      id = R.id.sxf;
      TextView sxf = ViewBindings.findChildViewById(rootView, id);
      if (sxf == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must also be a ConstraintLayout for
      // this cast.
      return new OrderAddBinding((ConstraintLayout) rootView, bg, buysign, dayprice, dobutton,
          number, price, pricetotal, scroll, sellsign, shoukuan, sxf);
    }
    // getResourceName turns the int ID into its package:type/name form, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
