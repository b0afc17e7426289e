/*
 * Binds the jian_li_add layout, whose root is a ConstraintLayout, to an immutable holder of 27
 * typed child views: EditTexts, TextViews, LinearLayouts, one GridLayout and one ScrollView. Both
 * inflate methods funnel into bind, which looks up every id in alphabetical order and stops with a
 * NullPointerException naming the first one it cannot find. Otherwise bind hands all results to
 * the private constructor, and the root is cast only after every child has been found.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JianLiAddBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. bind casts the root only in its final return, so a root of another
   * type throws ClassCastException after all lookups succeed, not before.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is set once by the constructor and is non-null whenever a binding exists, because
   * bind throws instead of returning with a missing view.
   */
  @NonNull
  public final EditText address;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView gps;

  @NonNull
  public final LinearLayout gpslayout;

  /**
   * Declared as the framework android.widget.GridLayout, not the androidx class of the same simple
   * name, so the layout must use the framework class for the typed assignment in bind to succeed.
   */
  @NonNull
  public final GridLayout gridpic1;

  @NonNull
  public final TextView jobmoney;

  @NonNull
  public final TextView jobxueli;

  @NonNull
  public final TextView jobyear;

  @NonNull
  public final LinearLayout layjobmoney;

  @NonNull
  public final LinearLayout layjobxueli;

  @NonNull
  public final LinearLayout layjobyear;

  @NonNull
  public final LinearLayout layqqnum;

  @NonNull
  public final LinearLayout laysex;

  @NonNull
  public final LinearLayout layyear;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView notenumber;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView sex;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView txtqqnum;

  @NonNull
  public final LinearLayout typelayout;

  @NonNull
  public final TextView typename;

  @NonNull
  public final EditText uname;

  @NonNull
  public final EditText weixin;

  @NonNull
  public final TextView year;

  /**
   * Parameter order must match the final call in bind. Many parameters share a type, so a swap
   * would compile and silently bind the wrong views.
   */
  private JianLiAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText address,
      @NonNull LinearLayout bg, @NonNull TextView dofunction, @NonNull TextView gps,
      @NonNull LinearLayout gpslayout, @NonNull GridLayout gridpic1, @NonNull TextView jobmoney,
      @NonNull TextView jobxueli, @NonNull TextView jobyear, @NonNull LinearLayout layjobmoney,
      @NonNull LinearLayout layjobxueli, @NonNull LinearLayout layjobyear,
      @NonNull LinearLayout layqqnum, @NonNull LinearLayout laysex, @NonNull LinearLayout layyear,
      @NonNull EditText note, @NonNull TextView notenumber, @NonNull EditText phone,
      @NonNull ScrollView scroll, @NonNull TextView sex, @NonNull EditText title,
      @NonNull TextView txtqqnum, @NonNull LinearLayout typelayout, @NonNull TextView typename,
      @NonNull EditText uname, @NonNull EditText weixin, @NonNull TextView year) {
    this.rootView = rootView;
    this.address = address;
    this.bg = bg;
    this.dofunction = dofunction;
    this.gps = gps;
    this.gpslayout = gpslayout;
    this.gridpic1 = gridpic1;
    this.jobmoney = jobmoney;
    this.jobxueli = jobxueli;
    this.jobyear = jobyear;
    this.layjobmoney = layjobmoney;
    this.layjobxueli = layjobxueli;
    this.layjobyear = layjobyear;
    this.layqqnum = layqqnum;
    this.laysex = laysex;
    this.layyear = layyear;
    this.note = note;
    this.notenumber = notenumber;
    this.phone = phone;
    this.scroll = scroll;
    this.sex = sex;
    this.title = title;
    this.txtqqnum = txtqqnum;
    this.typelayout = typelayout;
    this.typename = typename;
    this.uname = uname;
    this.weixin = weixin;
    this.year = year;
  }

  /**
   * Returns the root already typed as ConstraintLayout, so call sites need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no parent-derived LayoutParams and no attachment; the caller adds getRoot() to
   * a hierarchy.
   */
  @NonNull
  public static JianLiAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JianLiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the jian_li_add root itself. The parent,
    // if given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.jian_li_add, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // Binding then runs on the already attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from jian_li_add. It only looks up views and never inflates or
   * attaches.
   */
  @NonNull
  public static JianLiAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Success returns from inside this block. Breaking out leads to the throw below, with id
    // naming the view that was missing.
    missingId: {
      // Assigning id before each lookup is what lets the error report the exact missing view,
      // since id keeps its last value on break.
      id = R.id.address;
      // The generic lookup casts at this assignment, so a view with id address that is not an
      // EditText throws ClassCastException rather than breaking.
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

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

      id = R.id.gps;
      TextView gps = ViewBindings.findChildViewById(rootView, id);
      if (gps == null) {
        break missingId;
      }

      id = R.id.gpslayout;
      LinearLayout gpslayout = ViewBindings.findChildViewById(rootView, id);
      if (gpslayout == null) {
        break missingId;
      }

      // Checked sixth. If both gridpic1 and year were absent, binding stops here and only gridpic1
      // is reported.
      id = R.id.gridpic1;
      GridLayout gridpic1 = ViewBindings.findChildViewById(rootView, id);
      if (gridpic1 == null) {
        break missingId;
      }

      id = R.id.jobmoney;
      TextView jobmoney = ViewBindings.findChildViewById(rootView, id);
      if (jobmoney == null) {
        break missingId;
      }

      id = R.id.jobxueli;
      TextView jobxueli = ViewBindings.findChildViewById(rootView, id);
      if (jobxueli == null) {
        break missingId;
      }

      id = R.id.jobyear;
      TextView jobyear = ViewBindings.findChildViewById(rootView, id);
      if (jobyear == null) {
        break missingId;
      }

      id = R.id.layjobmoney;
      LinearLayout layjobmoney = ViewBindings.findChildViewById(rootView, id);
      if (layjobmoney == null) {
        break missingId;
      }

      id = R.id.layjobxueli;
      LinearLayout layjobxueli = ViewBindings.findChildViewById(rootView, id);
      if (layjobxueli == null) {
        break missingId;
      }

      id = R.id.layjobyear;
      LinearLayout layjobyear = ViewBindings.findChildViewById(rootView, id);
      if (layjobyear == null) {
        break missingId;
      }

      id = R.id.layqqnum;
      LinearLayout layqqnum = ViewBindings.findChildViewById(rootView, id);
      if (layqqnum == null) {
        break missingId;
      }

      id = R.id.laysex;
      LinearLayout laysex = ViewBindings.findChildViewById(rootView, id);
      if (laysex == null) {
        break missingId;
      }

      id = R.id.layyear;
      LinearLayout layyear = ViewBindings.findChildViewById(rootView, id);
      if (layyear == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.notenumber;
      TextView notenumber = ViewBindings.findChildViewById(rootView, id);
      if (notenumber == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtqqnum;
      TextView txtqqnum = ViewBindings.findChildViewById(rootView, id);
      if (txtqqnum == null) {
        break missingId;
      }

      id = R.id.typelayout;
      LinearLayout typelayout = ViewBindings.findChildViewById(rootView, id);
      if (typelayout == null) {
        break missingId;
      }

      id = R.id.typename;
      TextView typename = ViewBindings.findChildViewById(rootView, id);
      if (typename == null) {
        break missingId;
      }

      id = R.id.uname;
      EditText uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.weixin;
      EditText weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The root cast happens here, last.
      return new JianLiAddBinding((ConstraintLayout) rootView, address, bg, dofunction, gps,
          gpslayout, gridpic1, jobmoney, jobxueli, jobyear, layjobmoney, layjobxueli, layjobyear,
          layqqnum, laysex, layyear, note, notenumber, phone, scroll, sex, title, txtqqnum,
          typelayout, typename, uname, weixin, year);
    }
    // getResourceName maps the integer id back to its package:type/entry name, so a missing weixin
    // yields a message ending in id/weixin.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
