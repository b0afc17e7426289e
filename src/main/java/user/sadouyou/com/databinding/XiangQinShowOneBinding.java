/*
 * Binds one detail-style layout whose root is a ConstraintLayout and exposes forty required child
 * views as public final fields. These are text labels, image buttons, a NestedScrollView and
 * several LinearLayout containers. The path runs inflate, then bind, then the private constructor.
 * Each step passes along the same root View. bind checks the IDs one at a time in alphabetical
 * order. It stops at the first one not found and throws a NullPointerException naming it, so an
 * instance exists only when every view is present. Nothing is shared between instances, and each
 * binding owns only references to views inside its own root.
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

public final class XiangQinShowOneBinding implements ViewBinding {
  /**
   * Kept private so callers go through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  /**
   * btnclose, btngoto and piclist are the only ImageView fields, and all the other leaf views are
   * TextViews.
   */
  @NonNull
  public final ImageView btnclose;

  @NonNull
  public final ImageView btngoto;

  @NonNull
  public final TextView chezi;

  @NonNull
  public final TextView dadianhua;

  @NonNull
  public final LinearLayout daohang;

  @NonNull
  public final TextView dashang;

  @NonNull
  public final TextView dianhua;

  @NonNull
  public final TextView fangzi;

  @NonNull
  public final LinearLayout footmenu;

  @NonNull
  public final TextView ggtext;

  @NonNull
  public final TextView huji;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final TextView juzhu;

  /**
   * The four laycss containers are separate required views, so removing any one of them from the
   * layout makes bind fail even if its children remain.
   */
  @NonNull
  public final LinearLayout laycss1;

  @NonNull
  public final LinearLayout laycss2;

  @NonNull
  public final LinearLayout laycss3;

  @NonNull
  public final LinearLayout laycss4;

  @NonNull
  public final LinearLayout layjuzhu;

  @NonNull
  public final LinearLayout laylianxiren;

  @NonNull
  public final LinearLayout layphone;

  @NonNull
  public final LinearLayout laypic;

  @NonNull
  public final LinearLayout layweixin;

  @NonNull
  public final TextView lianxiren;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView note2;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  /**
   * A single ImageView, not a list widget, despite its name.
   */
  @NonNull
  public final ImageView piclist;

  @NonNull
  public final LinearLayout picpos1;

  /**
   * A NestedScrollView here, while the collection binding uses a plain LinearLayout for the same
   * ID, so a cast written for one screen does not fit the other.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tishi;

  @NonNull
  public final TextView titlenote;

  @NonNull
  public final TextView titlenote2;

  @NonNull
  public final TextView tousu;

  @NonNull
  public final TextView txtjuli;

  @NonNull
  public final TextView uname;

  @NonNull
  public final TextView weixin;

  @NonNull
  public final TextView xueli;

  @NonNull
  public final TextView zhiye;

  /**
   * Takes rootView plus forty views in declaration order. Many neighbouring parameters share the
   * TextView type, so swapping two of them in bind's call would still compile and would silently
   * wire fields to the wrong views.
   */
  private XiangQinShowOneBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btnclose, @NonNull ImageView btngoto, @NonNull TextView chezi,
      @NonNull TextView dadianhua, @NonNull LinearLayout daohang, @NonNull TextView dashang,
      @NonNull TextView dianhua, @NonNull TextView fangzi, @NonNull LinearLayout footmenu,
      @NonNull TextView ggtext, @NonNull TextView huji, @NonNull TextView jubao,
      @NonNull TextView juzhu, @NonNull LinearLayout laycss1, @NonNull LinearLayout laycss2,
      @NonNull LinearLayout laycss3, @NonNull LinearLayout laycss4, @NonNull LinearLayout layjuzhu,
      @NonNull LinearLayout laylianxiren, @NonNull LinearLayout layphone,
      @NonNull LinearLayout laypic, @NonNull LinearLayout layweixin, @NonNull TextView lianxiren,
      @NonNull TextView note, @NonNull TextView note2, @NonNull TextView para1,
      @NonNull TextView para2, @NonNull ImageView piclist, @NonNull LinearLayout picpos1,
      @NonNull NestedScrollView scroll, @NonNull TextView tishi, @NonNull TextView titlenote,
      @NonNull TextView titlenote2, @NonNull TextView tousu, @NonNull TextView txtjuli,
      @NonNull TextView uname, @NonNull TextView weixin, @NonNull TextView xueli,
      @NonNull TextView zhiye) {
    // Plain field stores with no checks, since bind has already rejected null for every argument.
    this.rootView = rootView;
    this.bg = bg;
    this.btnclose = btnclose;
    this.btngoto = btngoto;
    this.chezi = chezi;
    this.dadianhua = dadianhua;
    this.daohang = daohang;
    this.dashang = dashang;
    this.dianhua = dianhua;
    this.fangzi = fangzi;
    this.footmenu = footmenu;
    this.ggtext = ggtext;
    this.huji = huji;
    this.jubao = jubao;
    this.juzhu = juzhu;
    this.laycss1 = laycss1;
    this.laycss2 = laycss2;
    this.laycss3 = laycss3;
    this.laycss4 = laycss4;
    this.layjuzhu = layjuzhu;
    this.laylianxiren = laylianxiren;
    this.layphone = layphone;
    this.laypic = laypic;
    this.layweixin = layweixin;
    this.lianxiren = lianxiren;
    this.note = note;
    this.note2 = note2;
    this.para1 = para1;
    this.para2 = para2;
    this.piclist = piclist;
    this.picpos1 = picpos1;
    this.scroll = scroll;
    this.tishi = tishi;
    this.titlenote = titlenote;
    this.titlenote2 = titlenote2;
    this.tousu = tousu;
    this.txtjuli = txtjuli;
    this.uname = uname;
    this.weixin = weixin;
    this.xueli = xueli;
    this.zhiye = zhiye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiangQinShowOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root has no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiangQinShowOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.xiang_qin_show_one, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so callers asking for
    // attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiangQinShowOneBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the shared throw after it; the
    // constructor runs only if all forty lookups succeed.
    missingId: {
      // Setting id before each lookup keeps the failing ID in hand after the break. If bg through
      // chezi are found but dadianhua is missing, id ends at R.id.dadianhua and the later lookups
      // never run.
      id = R.id.bg;
      // The search covers the root's children and everything nested under them, so views inside
      // containers such as laycss1 are found without first resolving the container.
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

      id = R.id.chezi;
      TextView chezi = ViewBindings.findChildViewById(rootView, id);
      if (chezi == null) {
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

      id = R.id.dashang;
      TextView dashang = ViewBindings.findChildViewById(rootView, id);
      if (dashang == null) {
        break missingId;
      }

      id = R.id.dianhua;
      TextView dianhua = ViewBindings.findChildViewById(rootView, id);
      if (dianhua == null) {
        break missingId;
      }

      id = R.id.fangzi;
      TextView fangzi = ViewBindings.findChildViewById(rootView, id);
      if (fangzi == null) {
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

      id = R.id.huji;
      TextView huji = ViewBindings.findChildViewById(rootView, id);
      if (huji == null) {
        break missingId;
      }

      id = R.id.jubao;
      TextView jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      id = R.id.juzhu;
      TextView juzhu = ViewBindings.findChildViewById(rootView, id);
      if (juzhu == null) {
        break missingId;
      }

      id = R.id.laycss1;
      LinearLayout laycss1 = ViewBindings.findChildViewById(rootView, id);
      if (laycss1 == null) {
        break missingId;
      }

      id = R.id.laycss2;
      LinearLayout laycss2 = ViewBindings.findChildViewById(rootView, id);
      if (laycss2 == null) {
        break missingId;
      }

      id = R.id.laycss3;
      LinearLayout laycss3 = ViewBindings.findChildViewById(rootView, id);
      if (laycss3 == null) {
        break missingId;
      }

      id = R.id.laycss4;
      LinearLayout laycss4 = ViewBindings.findChildViewById(rootView, id);
      if (laycss4 == null) {
        break missingId;
      }

      id = R.id.layjuzhu;
      LinearLayout layjuzhu = ViewBindings.findChildViewById(rootView, id);
      if (layjuzhu == null) {
        break missingId;
      }

      id = R.id.laylianxiren;
      LinearLayout laylianxiren = ViewBindings.findChildViewById(rootView, id);
      if (laylianxiren == null) {
        break missingId;
      }

      id = R.id.layphone;
      LinearLayout layphone = ViewBindings.findChildViewById(rootView, id);
      if (layphone == null) {
        break missingId;
      }

      id = R.id.laypic;
      LinearLayout laypic = ViewBindings.findChildViewById(rootView, id);
      if (laypic == null) {
        break missingId;
      }

      id = R.id.layweixin;
      LinearLayout layweixin = ViewBindings.findChildViewById(rootView, id);
      if (layweixin == null) {
        break missingId;
      }

      id = R.id.lianxiren;
      TextView lianxiren = ViewBindings.findChildViewById(rootView, id);
      if (lianxiren == null) {
        break missingId;
      }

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

      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.piclist;
      ImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      id = R.id.picpos1;
      LinearLayout picpos1 = ViewBindings.findChildViewById(rootView, id);
      if (picpos1 == null) {
        break missingId;
      }

      // The declared type comes from the generic return of findChildViewById. If the view with
      // this ID is some other class, the assignment fails with a ClassCastException instead of
      // reaching the missing-ID path.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tishi;
      TextView tishi = ViewBindings.findChildViewById(rootView, id);
      if (tishi == null) {
        break missingId;
      }

      id = R.id.titlenote;
      TextView titlenote = ViewBindings.findChildViewById(rootView, id);
      if (titlenote == null) {
        break missingId;
      }

      id = R.id.titlenote2;
      TextView titlenote2 = ViewBindings.findChildViewById(rootView, id);
      if (titlenote2 == null) {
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

      id = R.id.xueli;
      TextView xueli = ViewBindings.findChildViewById(rootView, id);
      if (xueli == null) {
        break missingId;
      }

      id = R.id.zhiye;
      TextView zhiye = ViewBindings.findChildViewById(rootView, id);
      if (zhiye == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout. A different root passed
      // to bind directly throws ClassCastException after all lookups have already passed.
      return new XiangQinShowOneBinding((ConstraintLayout) rootView, bg, btnclose, btngoto, chezi,
          dadianhua, daohang, dashang, dianhua, fangzi, footmenu, ggtext, huji, jubao, juzhu,
          laycss1, laycss2, laycss3, laycss4, layjuzhu, laylianxiren, layphone, laypic, layweixin,
          lianxiren, note, note2, para1, para2, piclist, picpos1, scroll, tishi, titlenote,
          titlenote2, tousu, txtjuli, uname, weixin, xueli, zhiye);
    }
    // Resolves the int ID to its package:type/entry name, for example user.sadouyou.com:id/zhiye,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers get no compile-time
    // prompt to handle a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
