/*
 * Gives typed access to one row of the chongzhiorderlist layout. The row's root is a LinearLayout
 * rather than a ConstraintLayout. inflate creates a row and optionally adds it to a parent, then
 * bind finds six required child views by ID and builds the holder only when all are present.
 * Fields are final after construction, and getRoot returns the LinearLayout root.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ChongzhiorderlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Found by searching beneath the root, so this is a LinearLayout inside the row rather than the
   * row's root itself.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView typesign;

  /**
   * Private, so bind is the only path to an instance, and it calls this after every lookup has
   * passed.
   */
  private ChongzhiorderlistBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout listItem, @NonNull TextView money, @NonNull TextView number,
      @NonNull ImageView pic, @NonNull TextView typesign) {
    this.rootView = rootView;
    this.date = date;
    this.listItem = listItem;
    this.money = money;
    this.number = number;
    this.pic = pic;
    this.typesign = typesign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChongzhiorderlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned row has no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChongzhiorderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the row parent-based layout
    // parameters without adding it. The add happens below only when asked, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.chongzhiorderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChongzhiorderlistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding that view's ID.
    int id;
    // The first missing view ends the block. For example, if pic and typesign are both absent, id
    // holds R.id.pic when the exception is built.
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

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.typesign;
      TextView typesign = ViewBindings.findChildViewById(rootView, id);
      if (typesign == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a LinearLayout, so a tree
      // from one of the ConstraintLayout layouts cannot be bound here.
      return new ChongzhiorderlistBinding((LinearLayout) rootView, date, listItem, money, number,
          pic, typesign);
    }
    // Reached only through a break. The resource name of id gives the message its view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
