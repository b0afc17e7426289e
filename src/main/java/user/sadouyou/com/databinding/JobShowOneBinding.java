/*
 * Gives typed, non-null access to the twenty-five child views of the job_show_one layout, made up
 * of text views, image views, linear layouts and one nested scroll view. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves every id in a fixed order before
 * building the object through the private constructor. Callers therefore get either a binding
 * whose fields are all set, or a NullPointerException naming the first id that could not be found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JobShowOneBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so any other root type fails with a ClassCastException before the object is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btnclose;

  @NonNull
  public final ImageView btngoto;

  @NonNull
  public final TextView dadianhua;

  @NonNull
  public final LinearLayout daohang;

  @NonNull
  public final TextView dianhua;

  @NonNull
  public final LinearLayout footmenu;

  @NonNull
  public final TextView ggtext;

  @NonNull
  public final TextView gongzi;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final TextView mianshi;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView para1;

  @NonNull
  public final ImageView piclist;

  @NonNull
  public final LinearLayout picpos1;

  /**
   * Unlike the LinearLayout fields named scroll in the other bindings, this one is a
   * NestedScrollView, because each layout gives its own type to that id.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tishi;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlename;

  @NonNull
  public final TextView tousu;

  @NonNull
  public final TextView txtjuli;

  @NonNull
  public final TextView uname;

  @NonNull
  public final TextView weixin;

  @NonNull
  public final TextView zzname;

  /**
   * Reached only from bind after all twenty-five lookups succeeded. The argument order must match
   * both the parameter list and the call in bind, since many arguments share the TextView type and
   * a swap would still compile.
   */
  private JobShowOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout bg, @NonNull ImageView btnclose, @NonNull ImageView btngoto,
      @NonNull TextView dadianhua, @NonNull LinearLayout daohang, @NonNull TextView dianhua,
      @NonNull LinearLayout footmenu, @NonNull TextView ggtext, @NonNull TextView gongzi,
      @NonNull TextView jubao, @NonNull TextView mianshi, @NonNull TextView note,
      @NonNull TextView para1, @NonNull ImageView piclist, @NonNull LinearLayout picpos1,
      @NonNull NestedScrollView scroll, @NonNull TextView tishi, @NonNull TextView title,
      @NonNull TextView titlename, @NonNull TextView tousu, @NonNull TextView txtjuli,
      @NonNull TextView uname, @NonNull TextView weixin, @NonNull TextView zzname) {
    this.rootView = rootView;
    this.address = address;
    this.bg = bg;
    this.btnclose = btnclose;
    this.btngoto = btngoto;
    this.dadianhua = dadianhua;
    this.daohang = daohang;
    this.dianhua = dianhua;
    this.footmenu = footmenu;
    this.ggtext = ggtext;
    this.gongzi = gongzi;
    this.jubao = jubao;
    this.mianshi = mianshi;
    this.note = note;
    this.para1 = para1;
    this.piclist = piclist;
    this.picpos1 = picpos1;
    this.scroll = scroll;
    this.tishi = tishi;
    this.title = title;
    this.titlename = titlename;
    this.tousu = tousu;
    this.txtjuli = txtjuli;
    this.uname = uname;
    this.weixin = weixin;
    this.zzname = zzname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobShowOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout's own root, which
   * bind needs, while parent still provides layout parameters. Attaching is then done explicitly.
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static JobShowOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_show_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobShowOneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so whichever check breaks leaves id naming
    // exactly that view. With the ids in this order, if note and weixin were both absent, note is
    // reached first and is the one reported.
    missingId: {
      id = R.id.address;
      // The result is assigned to the field's declared type without a check. A view with this id
      // of a different class causes a ClassCastException here rather than the missing-view error.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnclose;
      ImageView btnclose = ViewBindings.findChildViewById(rootView, id);
      if (btnclose == null) {
        break missingId;
      }

      id = R.id.btngoto;
      ImageView btngoto = ViewBindings.findChildViewById(rootView, id);
      if (btngoto == null) {
        break missingId;
      }

      id = R.id.dadianhua;
      TextView dadianhua = ViewBindings.findChildViewById(rootView, id);
      if (dadianhua == null) {
        break missingId;
      }

      id = R.id.daohang;
      LinearLayout daohang = ViewBindings.findChildViewById(rootView, id);
      if (daohang == null) {
        break missingId;
      }

      id = R.id.dianhua;
      TextView dianhua = ViewBindings.findChildViewById(rootView, id);
      if (dianhua == null) {
        break missingId;
      }

      id = R.id.footmenu;
      LinearLayout footmenu = ViewBindings.findChildViewById(rootView, id);
      if (footmenu == null) {
        break missingId;
      }

      id = R.id.ggtext;
      TextView ggtext = ViewBindings.findChildViewById(rootView, id);
      if (ggtext == null) {
        break missingId;
      }

      id = R.id.gongzi;
      TextView gongzi = ViewBindings.findChildViewById(rootView, id);
      if (gongzi == null) {
        break missingId;
      }

      id = R.id.jubao;
      TextView jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      id = R.id.mianshi;
      TextView mianshi = ViewBindings.findChildViewById(rootView, id);
      if (mianshi == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.piclist;
      // piclist is looked up as an ImageView and picpos1 as a LinearLayout; each assignment fixes
      // the type the layout must use for that id.
      ImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      id = R.id.picpos1;
      LinearLayout picpos1 = ViewBindings.findChildViewById(rootView, id);
      if (picpos1 == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The declared type here is NestedScrollView, so a layout that places a plain LinearLayout
      // under this id fails at this assignment.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tishi;
      TextView tishi = ViewBindings.findChildViewById(rootView, id);
      if (tishi == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlename;
      TextView titlename = ViewBindings.findChildViewById(rootView, id);
      if (titlename == null) {
        break missingId;
      }

      id = R.id.tousu;
      TextView tousu = ViewBindings.findChildViewById(rootView, id);
      if (tousu == null) {
        break missingId;
      }

      id = R.id.txtjuli;
      TextView txtjuli = ViewBindings.findChildViewById(rootView, id);
      if (txtjuli == null) {
        break missingId;
      }

      id = R.id.uname;
      TextView uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.weixin;
      TextView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      id = R.id.zzname;
      TextView zzname = ViewBindings.findChildViewById(rootView, id);
      if (zzname == null) {
        break missingId;
      }

      // Casts rootView only after all lookups have passed. The arguments go in the same order as
      // the constructor's parameters.
      return new JobShowOneBinding((ConstraintLayout) rootView, address, bg, btnclose, btngoto,
          dadianhua, daohang, dianhua, footmenu, ggtext, gongzi, jubao, mianshi, note, para1,
          piclist, picpos1, scroll, tishi, title, titlename, tousu, txtjuli, uname, weixin, zzname);
    }
    // Only a break reaches this line. getResourceName converts the stored int id into its resource
    // name so that the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
