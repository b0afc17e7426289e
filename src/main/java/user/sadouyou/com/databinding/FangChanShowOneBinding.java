/*
 * Binds the fang_chan_show_one layout, whose root ConstraintLayout holds ImageViews, TextViews,
 * LinearLayouts and a NestedScrollView. The inflate overloads build the tree from
 * R.layout.fang_chan_show_one and hand it to bind. bind looks up twenty-three ids in a fixed order
 * and returns an instance only if all are present; otherwise it throws, naming the first id it
 * could not find. All fields are final and non-null once bind returns, so the instance always
 * refers to the same views.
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

public final class FangChanShowOneBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach the top view, and bind's cast requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView jubao;

  @NonNull
  public final TextView mianshi;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  @NonNull
  public final TextView para3;

  @NonNull
  public final TextView para5;

  @NonNull
  public final TextView para6;

  @NonNull
  public final ImageView piclist;

  @NonNull
  public final LinearLayout picpos1;

  @NonNull
  public final NestedScrollView scroll;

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

  /**
   * Private, so the only way to obtain an instance is through bind, which null-checks each
   * argument beforehand.
   */
  private FangChanShowOneBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btnclose, @NonNull ImageView btngoto, @NonNull TextView dadianhua,
      @NonNull LinearLayout daohang, @NonNull TextView dianhua, @NonNull LinearLayout footmenu,
      @NonNull TextView ggtext, @NonNull TextView jubao, @NonNull TextView mianshi,
      @NonNull TextView para1, @NonNull TextView para2, @NonNull TextView para3,
      @NonNull TextView para5, @NonNull TextView para6, @NonNull ImageView piclist,
      @NonNull LinearLayout picpos1, @NonNull NestedScrollView scroll, @NonNull TextView titlename,
      @NonNull TextView tousu, @NonNull TextView txtjuli, @NonNull TextView uname,
      @NonNull TextView weixin) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnclose = btnclose;
    this.btngoto = btngoto;
    this.dadianhua = dadianhua;
    this.daohang = daohang;
    this.dianhua = dianhua;
    this.footmenu = footmenu;
    this.ggtext = ggtext;
    this.jubao = jubao;
    this.mianshi = mianshi;
    this.para1 = para1;
    this.para2 = para2;
    this.para3 = para3;
    this.para5 = para5;
    this.para6 = para6;
    this.piclist = piclist;
    this.picpos1 = picpos1;
    this.scroll = scroll;
    this.titlename = titlename;
    this.tousu = tousu;
    this.txtjuli = txtjuli;
    this.uname = uname;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; this is the view to pass to setContentView or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static FangChanShowOneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FangChanShowOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the addView below does the attaching, so
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fang_chan_show_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FangChanShowOneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the twenty-three lookups, so on a break it holds the id that
    // failed. For example, if btngoto and weixin were both absent, bg and btnclose are found first
    // and the message names btngoto.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnclose;
      // Also fails with ClassCastException rather than null if the view under this id is not an
      // ImageView.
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

      id = R.id.para3;
      TextView para3 = ViewBindings.findChildViewById(rootView, id);
      if (para3 == null) {
        break missingId;
      }

      id = R.id.para5;
      TextView para5 = ViewBindings.findChildViewById(rootView, id);
      if (para5 == null) {
        break missingId;
      }

      id = R.id.para6;
      TextView para6 = ViewBindings.findChildViewById(rootView, id);
      if (para6 == null) {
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

      id = R.id.scroll;
      // The variable's type makes the view under R.id.scroll in this layout have to be a
      // NestedScrollView, or this assignment throws.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      // Reached only after all twenty-three lookups succeeded; the root cast is the last check to
      // pass.
      return new FangChanShowOneBinding((ConstraintLayout) rootView, bg, btnclose, btngoto,
          dadianhua, daohang, dianhua, footmenu, ggtext, jubao, mianshi, para1, para2, para3, para5,
          para6, piclist, picpos1, scroll, titlename, tousu, txtjuli, uname, weixin);
    }
    // Converts the failed id into its "package:type/entry" resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
