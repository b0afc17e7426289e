/*
 * Gives typed access to the ggshangjialist layout: a LinearLayout root and eighteen child views,
 * seventeen TextViews plus a LinearLayout found under the list_item id. The inflate overloads
 * create the tree and pass it to bind. bind resolves the children by id in a fixed order, so the
 * first missing one stops the search and is reported. Only a tree containing all eighteen yields a
 * holder, whose public final fields callers then read directly.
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

public final class GgshangjialistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adddate;

  @NonNull
  public final TextView chongzhi;

  @NonNull
  public final TextView clicknum;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView juli;

  /**
   * Comes from the list_item id. The field name is that id camel-cased with the underscore
   * dropped, so a search of the layout for this view should use list_item.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView mingxi;

  @NonNull
  public final TextView oneprice;

  @NonNull
  public final TextView qqnum;

  @NonNull
  public final TextView shangxiaxian;

  @NonNull
  public final TextView shenhe;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalqqnum;

  @NonNull
  public final TextView tuisex;

  @NonNull
  public final TextView tuitime;

  @NonNull
  public final TextView tuiyear;

  @NonNull
  public final TextView ywsign;

  /**
   * Parameters are positional and seventeen of them are TextView, so swapping two in a call still
   * compiles but binds the wrong views. The argument order in bind must stay identical to this
   * list.
   */
  private GgshangjialistBinding(@NonNull LinearLayout rootView, @NonNull TextView adddate,
      @NonNull TextView chongzhi, @NonNull TextView clicknum, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull TextView juli, @NonNull LinearLayout listItem,
      @NonNull TextView mingxi, @NonNull TextView oneprice, @NonNull TextView qqnum,
      @NonNull TextView shangxiaxian, @NonNull TextView shenhe, @NonNull TextView title,
      @NonNull TextView totalqqnum, @NonNull TextView tuisex, @NonNull TextView tuitime,
      @NonNull TextView tuiyear, @NonNull TextView ywsign) {
    this.rootView = rootView;
    this.adddate = adddate;
    this.chongzhi = chongzhi;
    this.clicknum = clicknum;
    this.delete = delete;
    this.edit = edit;
    this.juli = juli;
    this.listItem = listItem;
    this.mingxi = mingxi;
    this.oneprice = oneprice;
    this.qqnum = qqnum;
    this.shangxiaxian = shangxiaxian;
    this.shenhe = shenhe;
    this.title = title;
    this.totalqqnum = totalqqnum;
    this.tuisex = tuisex;
    this.tuitime = tuitime;
    this.tuiyear = tuiyear;
    this.ywsign = ywsign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GgshangjialistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgshangjialistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, the addView below attaches,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ggshangjialist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GgshangjialistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the eighteen lookups sets id first, so the code after the block knows which one
      // failed. If title is missing, the twelve earlier views are found, id equals R.id.title, and
      // the remaining five are never searched.
      id = R.id.adddate;
      TextView adddate = ViewBindings.findChildViewById(rootView, id);
      if (adddate == null) {
        break missingId;
      }

      id = R.id.chongzhi;
      TextView chongzhi = ViewBindings.findChildViewById(rootView, id);
      if (chongzhi == null) {
        break missingId;
      }

      id = R.id.clicknum;
      TextView clicknum = ViewBindings.findChildViewById(rootView, id);
      if (clicknum == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      // The list_item lookup is assigned to a LinearLayout. A view of another class under that id
      // fails with ClassCastException rather than taking the null branch.
      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.mingxi;
      TextView mingxi = ViewBindings.findChildViewById(rootView, id);
      if (mingxi == null) {
        break missingId;
      }

      id = R.id.oneprice;
      TextView oneprice = ViewBindings.findChildViewById(rootView, id);
      if (oneprice == null) {
        break missingId;
      }

      id = R.id.qqnum;
      TextView qqnum = ViewBindings.findChildViewById(rootView, id);
      if (qqnum == null) {
        break missingId;
      }

      id = R.id.shangxiaxian;
      TextView shangxiaxian = ViewBindings.findChildViewById(rootView, id);
      if (shangxiaxian == null) {
        break missingId;
      }

      id = R.id.shenhe;
      TextView shenhe = ViewBindings.findChildViewById(rootView, id);
      if (shenhe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalqqnum;
      TextView totalqqnum = ViewBindings.findChildViewById(rootView, id);
      if (totalqqnum == null) {
        break missingId;
      }

      id = R.id.tuisex;
      TextView tuisex = ViewBindings.findChildViewById(rootView, id);
      if (tuisex == null) {
        break missingId;
      }

      id = R.id.tuitime;
      TextView tuitime = ViewBindings.findChildViewById(rootView, id);
      if (tuitime == null) {
        break missingId;
      }

      id = R.id.tuiyear;
      TextView tuiyear = ViewBindings.findChildViewById(rootView, id);
      if (tuiyear == null) {
        break missingId;
      }

      id = R.id.ywsign;
      TextView ywsign = ViewBindings.findChildViewById(rootView, id);
      if (ywsign == null) {
        break missingId;
      }

      return new GgshangjialistBinding((LinearLayout) rootView, adddate, chongzhi, clicknum, delete,
          edit, juli, listItem, mingxi, oneprice, qqnum, shangxiaxian, shenhe, title, totalqqnum,
          tuisex, tuitime, tuiyear, ywsign);
    }
    // getResourceName turns the failing int id into a package:id/name string, so the exception
    // text is the fixed prefix followed by that name, for example ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
