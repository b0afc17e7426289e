/*
 * Wraps the jifenshenhelist layout, whose root is a LinearLayout, and gives typed access to
 * thirteen of its child views: text views, three nested LinearLayouts and one ImageView. The two
 * inflate overloads inflate the layout and pass the result to bind, which can also be called on an
 * existing tree. bind looks up every child by ID, in the order the fields are declared, and either
 * builds a binding with all of them or throws a NullPointerException naming the first absent ID.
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

public final class JifenshenhelistBinding implements ViewBinding {
  /**
   * Set once from the cast in bind and returned by getRoot; every other field is a descendant of
   * this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beishu;

  @NonNull
  public final TextView bname;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView gwz;

  @NonNull
  public final TextView jujue;

  @NonNull
  public final LinearLayout linepic;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView qqnum;

  @NonNull
  public final LinearLayout shenline;

  @NonNull
  public final TextView tongguo;

  private JifenshenhelistBinding(@NonNull LinearLayout rootView, @NonNull TextView beishu,
      @NonNull TextView bname, @NonNull TextView date, @NonNull TextView dname, @NonNull TextView gwz,
      @NonNull TextView jujue, @NonNull LinearLayout linepic, @NonNull LinearLayout listItem,
      @NonNull TextView money, @NonNull ImageView pic, @NonNull TextView qqnum,
      @NonNull LinearLayout shenline, @NonNull TextView tongguo) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.bname = bname;
    this.date = date;
    this.dname = dname;
    this.gwz = gwz;
    this.jujue = jujue;
    this.linepic = linepic;
    this.listItem = listItem;
    this.money = money;
    this.pic = pic;
    this.qqnum = qqnum;
    this.shenline = shenline;
    this.tongguo = tongguo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JifenshenhelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JifenshenhelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView returns the layout root itself,
    // not the parent, which bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.jifenshenhelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JifenshenhelistBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen checks share one exit, and id records which lookup ran last: if only tongguo
    // were absent, twelve lookups would succeed and the break would leave id at R.id.tongguo.
    missingId: {
      id = R.id.beishu;
      TextView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.bname;
      TextView bname = ViewBindings.findChildViewById(rootView, id);
      if (bname == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.gwz;
      TextView gwz = ViewBindings.findChildViewById(rootView, id);
      if (gwz == null) {
        break missingId;
      }

      id = R.id.jujue;
      TextView jujue = ViewBindings.findChildViewById(rootView, id);
      if (jujue == null) {
        break missingId;
      }

      id = R.id.linepic;
      LinearLayout linepic = ViewBindings.findChildViewById(rootView, id);
      if (linepic == null) {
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

      id = R.id.pic;
      // The lookup result is cast to the declared type on assignment, so a view with this ID that
      // is not an ImageView throws ClassCastException rather than breaking out.
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.qqnum;
      TextView qqnum = ViewBindings.findChildViewById(rootView, id);
      if (qqnum == null) {
        break missingId;
      }

      id = R.id.shenline;
      LinearLayout shenline = ViewBindings.findChildViewById(rootView, id);
      if (shenline == null) {
        break missingId;
      }

      id = R.id.tongguo;
      TextView tongguo = ViewBindings.findChildViewById(rootView, id);
      if (tongguo == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a LinearLayout.
      return new JifenshenhelistBinding((LinearLayout) rootView, beishu, bname, date, dname, gwz,
          jujue, linepic, listItem, money, pic, qqnum, shenline, tongguo);
    }
    // Reached only by a break, so id names a real resource; the message takes the package:id/name
    // form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
