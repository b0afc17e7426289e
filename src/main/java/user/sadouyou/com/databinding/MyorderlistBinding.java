/*
 * Holds typed references to the views of the myorderlist layout, whose root is a LinearLayout.
 * Each inflate overload inflates the layout and passes the tree to bind, which looks up seven
 * child views by id before calling the private constructor. The fields are final and set once, so
 * a binding always refers to the tree it was bound to.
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

public final class MyorderlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyorsell;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView pricetotal;

  @NonNull
  public final TextView typesign;

  private MyorderlistBinding(@NonNull LinearLayout rootView, @NonNull TextView buyorsell,
      @NonNull TextView date, @NonNull LinearLayout listItem, @NonNull TextView num,
      @NonNull TextView price, @NonNull TextView pricetotal, @NonNull TextView typesign) {
    this.rootView = rootView;
    this.buyorsell = buyorsell;
    this.date = date;
    this.listItem = listItem;
    this.num = num;
    this.price = price;
    this.pricetotal = pricetotal;
    this.typesign = typesign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyorderlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_* attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyorderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; attaching happens in the next
    // step so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.myorderlist, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyorderlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break lands after this block with id set to the view that was not found.
    missingId: {
      id = R.id.buyorsell;
      TextView buyorsell = ViewBindings.findChildViewById(rootView, id);
      if (buyorsell == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The id resource list_item is exposed as the field listItem.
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.pricetotal;
      TextView pricetotal = ViewBindings.findChildViewById(rootView, id);
      if (pricetotal == null) {
        break missingId;
      }

      id = R.id.typesign;
      TextView typesign = ViewBindings.findChildViewById(rootView, id);
      if (typesign == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires rootView itself to be a
      // LinearLayout.
      return new MyorderlistBinding((LinearLayout) rootView, buyorsell, date, listItem, num, price,
          pricetotal, typesign);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies which id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
