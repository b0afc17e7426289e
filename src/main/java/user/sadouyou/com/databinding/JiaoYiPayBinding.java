/*
 * Holds typed references to the root ConstraintLayout of the jiao_yi_pay layout and to 36 views
 * found beneath it, so callers use fields instead of repeated id lookups. Either inflate overload
 * inflates the layout and hands its root to bind, or a caller passes an already inflated root to
 * bind directly. bind resolves every id in a fixed order and calls the private constructor only
 * when all 36 are found; otherwise it throws, naming the first missing id. Every field is final,
 * so each always points at the view that existed when bind ran.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JiaoYiPayBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same object bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here down holds the view whose id has the same name, such as R.id.bg
   * for bg. Each is final and non-null once bind returns, because bind throws before construction
   * if any lookup fails.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout buyinfo;

  @NonNull
  public final TextView buyname;

  @NonNull
  public final TextView buyphone;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView dotishi;

  @NonNull
  public final TextView jyhelp;

  @NonNull
  public final LinearLayout lineselect;

  @NonNull
  public final LinearLayout linetishi;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView note2;

  @NonNull
  public final TextView note3;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioButton radio01;

  @NonNull
  public final RadioButton radio02;

  @NonNull
  public final RadioButton radio03;

  @NonNull
  public final LinearLayout radiobg01;

  @NonNull
  public final LinearLayout radiobg02;

  @NonNull
  public final LinearLayout radiobg03;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout sellinfo;

  @NonNull
  public final TextView sellname;

  @NonNull
  public final TextView sellphone;

  @NonNull
  public final TextView texttishi;

  @NonNull
  public final TextView texttishi2;

  @NonNull
  public final TextView texttishi3;

  @NonNull
  public final TextView timetishi;

  @NonNull
  public final TextView totalmoney;

  @NonNull
  public final LinearLayout tsupload;

  @NonNull
  public final ImageView upfile;

  @NonNull
  public final ImageView upfile2;

  @NonNull
  public final TextView upfiletishi;

  @NonNull
  public final TextView yinghangka;

  @NonNull
  public final TextView yinghangname;

  /**
   * Private, so instances come only from bind after all lookups succeed. Many parameters share a
   * type, mostly TextView and LinearLayout, so the argument order in bind must match this list
   * exactly: swapping note2 and note3 would still compile but bind each field to the other view.
   */
  private JiaoYiPayBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout buyinfo, @NonNull TextView buyname, @NonNull TextView buyphone,
      @NonNull TextView dofunction, @NonNull TextView dotishi, @NonNull TextView jyhelp,
      @NonNull LinearLayout lineselect, @NonNull LinearLayout linetishi, @NonNull TextView note,
      @NonNull TextView note2, @NonNull TextView note3, @NonNull TextView number,
      @NonNull TextView price, @NonNull RadioButton radio01, @NonNull RadioButton radio02,
      @NonNull RadioButton radio03, @NonNull LinearLayout radiobg01,
      @NonNull LinearLayout radiobg02, @NonNull LinearLayout radiobg03, @NonNull TextView refresh,
      @NonNull ScrollView scroll, @NonNull LinearLayout sellinfo, @NonNull TextView sellname,
      @NonNull TextView sellphone, @NonNull TextView texttishi, @NonNull TextView texttishi2,
      @NonNull TextView texttishi3, @NonNull TextView timetishi, @NonNull TextView totalmoney,
      @NonNull LinearLayout tsupload, @NonNull ImageView upfile, @NonNull ImageView upfile2,
      @NonNull TextView upfiletishi, @NonNull TextView yinghangka, @NonNull TextView yinghangname) {
    // Plain assignments with no checks; bind, not this constructor, guarantees that every value is
    // non-null.
    this.rootView = rootView;
    this.bg = bg;
    this.buyinfo = buyinfo;
    this.buyname = buyname;
    this.buyphone = buyphone;
    this.dofunction = dofunction;
    this.dotishi = dotishi;
    this.jyhelp = jyhelp;
    this.lineselect = lineselect;
    this.linetishi = linetishi;
    this.note = note;
    this.note2 = note2;
    this.note3 = note3;
    this.number = number;
    this.price = price;
    this.radio01 = radio01;
    this.radio02 = radio02;
    this.radio03 = radio03;
    this.radiobg01 = radiobg01;
    this.radiobg02 = radiobg02;
    this.radiobg03 = radiobg03;
    this.refresh = refresh;
    this.scroll = scroll;
    this.sellinfo = sellinfo;
    this.sellname = sellname;
    this.sellphone = sellphone;
    this.texttishi = texttishi;
    this.texttishi2 = texttishi2;
    this.texttishi3 = texttishi3;
    this.timetishi = timetishi;
    this.totalmoney = totalmoney;
    this.tsupload = tsupload;
    this.upfile = upfile;
    this.upfile2 = upfile2;
    this.upfiletishi = upfiletishi;
    this.yinghangka = yinghangka;
    this.yinghangname = yinghangname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is the view to add to a hierarchy or set
    // as content.
    return rootView;
  }

  @NonNull
  public static JiaoYiPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoYiPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, which is what bind needs; a non-null parent still lets the inflater give the root
    // matching layout params.
    View root = inflater.inflate(R.layout.jiao_yi_pay, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so if bind throws for a missing view
    // the root stays attached.
    return bind(root);
  }

  /**
   * rootView should be the root of jiao_yi_pay or a ConstraintLayout containing every id below;
   * the lookups search under rootView, not rootView itself.
   */
  @NonNull
  public static JiaoYiPayBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is declared outside the labeled block so the value set just before a failed lookup
    // survives the break; for example, if buyname is absent, id still equals R.id.buyname when
    // control reaches the error path.
    missingId: {
      id = R.id.bg;
      // The local's declared type fixes the cast on the returned view, so a view with this id that
      // is not a LinearLayout raises ClassCastException rather than yielding null.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buyinfo;
      LinearLayout buyinfo = ViewBindings.findChildViewById(rootView, id);
      if (buyinfo == null) {
        break missingId;
      }

      id = R.id.buyname;
      TextView buyname = ViewBindings.findChildViewById(rootView, id);
      if (buyname == null) {
        break missingId;
      }

      id = R.id.buyphone;
      TextView buyphone = ViewBindings.findChildViewById(rootView, id);
      if (buyphone == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.dotishi;
      TextView dotishi = ViewBindings.findChildViewById(rootView, id);
      if (dotishi == null) {
        break missingId;
      }

      id = R.id.jyhelp;
      TextView jyhelp = ViewBindings.findChildViewById(rootView, id);
      if (jyhelp == null) {
        break missingId;
      }

      id = R.id.lineselect;
      LinearLayout lineselect = ViewBindings.findChildViewById(rootView, id);
      if (lineselect == null) {
        break missingId;
      }

      id = R.id.linetishi;
      LinearLayout linetishi = ViewBindings.findChildViewById(rootView, id);
      if (linetishi == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so only the first gap is reported: if note and price
      // are both missing, the message names note and price is never looked up.
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note2;
      TextView note2 = ViewBindings.findChildViewById(rootView, id);
      if (note2 == null) {
        break missingId;
      }

      id = R.id.note3;
      TextView note3 = ViewBindings.findChildViewById(rootView, id);
      if (note3 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The three RadioButton lookups and the three radiobg LinearLayout lookups are independent;
      // nothing here links a button to a background or groups the buttons.
      id = R.id.radio01;
      RadioButton radio01 = ViewBindings.findChildViewById(rootView, id);
      if (radio01 == null) {
        break missingId;
      }

      id = R.id.radio02;
      RadioButton radio02 = ViewBindings.findChildViewById(rootView, id);
      if (radio02 == null) {
        break missingId;
      }

      id = R.id.radio03;
      RadioButton radio03 = ViewBindings.findChildViewById(rootView, id);
      if (radio03 == null) {
        break missingId;
      }

      id = R.id.radiobg01;
      LinearLayout radiobg01 = ViewBindings.findChildViewById(rootView, id);
      if (radiobg01 == null) {
        break missingId;
      }

      id = R.id.radiobg02;
      LinearLayout radiobg02 = ViewBindings.findChildViewById(rootView, id);
      if (radiobg02 == null) {
        break missingId;
      }

      id = R.id.radiobg03;
      LinearLayout radiobg03 = ViewBindings.findChildViewById(rootView, id);
      if (radiobg03 == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The lookup searches the whole subtree below rootView, so views nested inside this
      // ScrollView are still found by the later lookups.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sellinfo;
      LinearLayout sellinfo = ViewBindings.findChildViewById(rootView, id);
      if (sellinfo == null) {
        break missingId;
      }

      id = R.id.sellname;
      TextView sellname = ViewBindings.findChildViewById(rootView, id);
      if (sellname == null) {
        break missingId;
      }

      id = R.id.sellphone;
      TextView sellphone = ViewBindings.findChildViewById(rootView, id);
      if (sellphone == null) {
        break missingId;
      }

      id = R.id.texttishi;
      TextView texttishi = ViewBindings.findChildViewById(rootView, id);
      if (texttishi == null) {
        break missingId;
      }

      id = R.id.texttishi2;
      TextView texttishi2 = ViewBindings.findChildViewById(rootView, id);
      if (texttishi2 == null) {
        break missingId;
      }

      id = R.id.texttishi3;
      TextView texttishi3 = ViewBindings.findChildViewById(rootView, id);
      if (texttishi3 == null) {
        break missingId;
      }

      id = R.id.timetishi;
      TextView timetishi = ViewBindings.findChildViewById(rootView, id);
      if (timetishi == null) {
        break missingId;
      }

      id = R.id.totalmoney;
      TextView totalmoney = ViewBindings.findChildViewById(rootView, id);
      if (totalmoney == null) {
        break missingId;
      }

      id = R.id.tsupload;
      LinearLayout tsupload = ViewBindings.findChildViewById(rootView, id);
      if (tsupload == null) {
        break missingId;
      }

      // upfile and upfile2 are the only ImageView lookups; a view with either id must be an
      // ImageView or a subclass.
      id = R.id.upfile;
      ImageView upfile = ViewBindings.findChildViewById(rootView, id);
      if (upfile == null) {
        break missingId;
      }

      id = R.id.upfile2;
      ImageView upfile2 = ViewBindings.findChildViewById(rootView, id);
      if (upfile2 == null) {
        break missingId;
      }

      id = R.id.upfiletishi;
      TextView upfiletishi = ViewBindings.findChildViewById(rootView, id);
      if (upfiletishi == null) {
        break missingId;
      }

      id = R.id.yinghangka;
      TextView yinghangka = ViewBindings.findChildViewById(rootView, id);
      if (yinghangka == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 36 references are non-null.
      id = R.id.yinghangname;
      TextView yinghangname = ViewBindings.findChildViewById(rootView, id);
      if (yinghangname == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass; if rootView is not a ConstraintLayout it
      // throws ClassCastException here instead of the missing-view error.
      return new JiaoYiPayBinding((ConstraintLayout) rootView, bg, buyinfo, buyname, buyphone,
          dofunction, dotishi, jyhelp, lineselect, linetishi, note, note2, note3, number, price,
          radio01, radio02, radio03, radiobg01, radiobg02, radiobg03, refresh, scroll, sellinfo,
          sellname, sellphone, texttishi, texttishi2, texttishi3, timetishi, totalmoney, tsupload,
          upfile, upfile2, upfiletishi, yinghangka, yinghangname);
    }
    // Reached only through a break. getResourceName turns the int id into the package:type/entry
    // form, for example user.sadouyou.com:id/bg when bg is absent, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers get no compile-time
    // prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
