/*
 * Gives typed, non-null references to the root and 58 child views of the memberindex layout, so
 * callers can reach each view through a field instead of looking it up by ID again. Control always
 * ends in bind: the one-argument inflate delegates to the three-argument inflate, which inflates
 * the layout, may attach it to a parent, and then passes the root to bind. bind looks up every
 * child by ID in a fixed order and calls the private constructor only when all of them are found.
 * If any lookup fails, it throws with the resource name of the first missing ID. An instance holds
 * no state beyond these final references, which belong to the one view tree passed to bind.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.RoundImageView;

/**
 * Every field is final and assigned once in the constructor, so an instance is a fixed snapshot of
 * one inflated tree. Inflating the layout again needs a new binding, because the old fields keep
 * pointing at the old views.
 */
public final class MemberindexBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. bind fills it by casting the View it receives,
   * so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutpicApp;

  @NonNull
  public final LinearLayout aboutpicGongshi;

  @NonNull
  public final LinearLayout aboutpicJiaoyi;

  @NonNull
  public final LinearLayout aboutpicQun;

  @NonNull
  public final LinearLayout aboutpicYewu;

  /**
   * The only field typed as RoundImageView. The generic lookup in bind is cast to this type when
   * its result is assigned, so the view with this ID must be a RoundImageView or a subclass, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView adimage;

  /**
   * Like the other LinearLayout fields, this one depends on the view with the matching ID being a
   * LinearLayout in the layout. Changing the element type there means changing the field, the
   * constructor parameter and the local variable in bind together.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dengji;

  @NonNull
  public final LinearLayout dianpicAdd;

  @NonNull
  public final LinearLayout dianpicGuanggao;

  @NonNull
  public final LinearLayout dianpicGuanli;

  @NonNull
  public final LinearLayout dianpicShaoma;

  @NonNull
  public final LinearLayout dianpicShenhe;

  @NonNull
  public final TextView dongjie;

  @NonNull
  public final TextView duihuandaoju;

  @NonNull
  public final LinearLayout fangchanpicAdd1;

  @NonNull
  public final LinearLayout fangchanpicAdd2;

  @NonNull
  public final LinearLayout fangchanpicAdd3;

  @NonNull
  public final LinearLayout fangchanpicAdd4;

  @NonNull
  public final LinearLayout fangchanpicGuanli;

  @NonNull
  public final TextView fenhong;

  @NonNull
  public final LinearLayout footpicJiaoyi;

  @NonNull
  public final LinearLayout gongxianpicGuanggaozhi;

  @NonNull
  public final LinearLayout gongxianpicTuiguangma;

  @NonNull
  public final LinearLayout gongxianpicTuiguangzhi;

  @NonNull
  public final LinearLayout gongxianpicXiaofei;

  @NonNull
  public final LinearLayout gongxianpicZhitui;

  @NonNull
  public final LinearLayout helppicShangjia;

  @NonNull
  public final LinearLayout helppicTongzhi;

  @NonNull
  public final LinearLayout helppicWenti;

  @NonNull
  public final LinearLayout helppicXinshou;

  /**
   * Declared as a plain ImageView, so any ImageView subclass with this ID passes the cast in bind.
   */
  @NonNull
  public final ImageView imageset;

  @NonNull
  public final LinearLayout jianlipicAdd;

  @NonNull
  public final LinearLayout jianlipicGuanli;

  @NonNull
  public final LinearLayout jianlipicMianshi;

  @NonNull
  public final LinearLayout jianlipicYitou;

  @NonNull
  public final LinearLayout jiaoyiAdd;

  @NonNull
  public final LinearLayout jiaoyiMyview;

  @NonNull
  public final LinearLayout jiaoyiTongji;

  @NonNull
  public final TextView jiesuo;

  @NonNull
  public final LinearLayout jobpicAdd;

  @NonNull
  public final LinearLayout jobpicGuanli;

  @NonNull
  public final LinearLayout jobpicMianshi;

  @NonNull
  public final LinearLayout jobpicYinpin;

  @NonNull
  public final LinearLayout layoutMemberjianli;

  @NonNull
  public final LinearLayout layoutMemberjob;

  @NonNull
  public final TextView myqyz;

  @NonNull
  public final LinearLayout qqmingxi;

  @NonNull
  public final TextView qqnum;

  @NonNull
  public final TextView scqqnum;

  /**
   * The only ScrollView reference kept. The binding records no parent and child links between the
   * views, only that each ID exists under the root.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView suochang;

  /**
   * Like imageset, this is a plain ImageView, unlike adimage.
   */
  @NonNull
  public final ImageView touxiang;

  @NonNull
  public final TextView uname;

  @NonNull
  public final LinearLayout xiangqinpicAdd;

  @NonNull
  public final LinearLayout xiangqinpicFamy;

  @NonNull
  public final LinearLayout xiangqinpicGuanli;

  @NonNull
  public final LinearLayout xiangqinpicMyfa;

  /**
   * Only bind calls this constructor. The order of parameters has to match the argument list in
   * bind exactly. Two neighbouring views of the same type passed in swapped order would compile
   * and silently bind the wrong views to the fields.
   */
  private MemberindexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutpicApp,
      @NonNull LinearLayout aboutpicGongshi, @NonNull LinearLayout aboutpicJiaoyi,
      @NonNull LinearLayout aboutpicQun, @NonNull LinearLayout aboutpicYewu,
      @NonNull RoundImageView adimage, @NonNull LinearLayout bg, @NonNull TextView dengji,
      @NonNull LinearLayout dianpicAdd, @NonNull LinearLayout dianpicGuanggao,
      @NonNull LinearLayout dianpicGuanli, @NonNull LinearLayout dianpicShaoma,
      @NonNull LinearLayout dianpicShenhe, @NonNull TextView dongjie,
      @NonNull TextView duihuandaoju, @NonNull LinearLayout fangchanpicAdd1,
      @NonNull LinearLayout fangchanpicAdd2, @NonNull LinearLayout fangchanpicAdd3,
      @NonNull LinearLayout fangchanpicAdd4, @NonNull LinearLayout fangchanpicGuanli,
      @NonNull TextView fenhong, @NonNull LinearLayout footpicJiaoyi,
      @NonNull LinearLayout gongxianpicGuanggaozhi, @NonNull LinearLayout gongxianpicTuiguangma,
      @NonNull LinearLayout gongxianpicTuiguangzhi, @NonNull LinearLayout gongxianpicXiaofei,
      @NonNull LinearLayout gongxianpicZhitui, @NonNull LinearLayout helppicShangjia,
      @NonNull LinearLayout helppicTongzhi, @NonNull LinearLayout helppicWenti,
      @NonNull LinearLayout helppicXinshou, @NonNull ImageView imageset,
      @NonNull LinearLayout jianlipicAdd, @NonNull LinearLayout jianlipicGuanli,
      @NonNull LinearLayout jianlipicMianshi, @NonNull LinearLayout jianlipicYitou,
      @NonNull LinearLayout jiaoyiAdd, @NonNull LinearLayout jiaoyiMyview,
      @NonNull LinearLayout jiaoyiTongji, @NonNull TextView jiesuo,
      @NonNull LinearLayout jobpicAdd, @NonNull LinearLayout jobpicGuanli,
      @NonNull LinearLayout jobpicMianshi, @NonNull LinearLayout jobpicYinpin,
      @NonNull LinearLayout layoutMemberjianli, @NonNull LinearLayout layoutMemberjob,
      @NonNull TextView myqyz, @NonNull LinearLayout qqmingxi, @NonNull TextView qqnum,
      @NonNull TextView scqqnum, @NonNull ScrollView scroll, @NonNull TextView suochang,
      @NonNull ImageView touxiang, @NonNull TextView uname,
      @NonNull LinearLayout xiangqinpicAdd, @NonNull LinearLayout xiangqinpicFamy,
      @NonNull LinearLayout xiangqinpicGuanli, @NonNull LinearLayout xiangqinpicMyfa) {
    // Stores the already cast root. No check is made here, because bind has already established
    // that none of the arguments is null.
    this.rootView = rootView;
    this.aboutpicApp = aboutpicApp;
    this.aboutpicGongshi = aboutpicGongshi;
    this.aboutpicJiaoyi = aboutpicJiaoyi;
    this.aboutpicQun = aboutpicQun;
    this.aboutpicYewu = aboutpicYewu;
    this.adimage = adimage;
    this.bg = bg;
    this.dengji = dengji;
    this.dianpicAdd = dianpicAdd;
    this.dianpicGuanggao = dianpicGuanggao;
    this.dianpicGuanli = dianpicGuanli;
    this.dianpicShaoma = dianpicShaoma;
    this.dianpicShenhe = dianpicShenhe;
    this.dongjie = dongjie;
    this.duihuandaoju = duihuandaoju;
    this.fangchanpicAdd1 = fangchanpicAdd1;
    this.fangchanpicAdd2 = fangchanpicAdd2;
    this.fangchanpicAdd3 = fangchanpicAdd3;
    this.fangchanpicAdd4 = fangchanpicAdd4;
    this.fangchanpicGuanli = fangchanpicGuanli;
    this.fenhong = fenhong;
    this.footpicJiaoyi = footpicJiaoyi;
    this.gongxianpicGuanggaozhi = gongxianpicGuanggaozhi;
    this.gongxianpicTuiguangma = gongxianpicTuiguangma;
    this.gongxianpicTuiguangzhi = gongxianpicTuiguangzhi;
    this.gongxianpicXiaofei = gongxianpicXiaofei;
    this.gongxianpicZhitui = gongxianpicZhitui;
    this.helppicShangjia = helppicShangjia;
    this.helppicTongzhi = helppicTongzhi;
    this.helppicWenti = helppicWenti;
    this.helppicXinshou = helppicXinshou;
    this.imageset = imageset;
    this.jianlipicAdd = jianlipicAdd;
    this.jianlipicGuanli = jianlipicGuanli;
    this.jianlipicMianshi = jianlipicMianshi;
    this.jianlipicYitou = jianlipicYitou;
    this.jiaoyiAdd = jiaoyiAdd;
    this.jiaoyiMyview = jiaoyiMyview;
    this.jiaoyiTongji = jiaoyiTongji;
    this.jiesuo = jiesuo;
    this.jobpicAdd = jobpicAdd;
    this.jobpicGuanli = jobpicGuanli;
    this.jobpicMianshi = jobpicMianshi;
    this.jobpicYinpin = jobpicYinpin;
    this.layoutMemberjianli = layoutMemberjianli;
    this.layoutMemberjob = layoutMemberjob;
    this.myqyz = myqyz;
    this.qqmingxi = qqmingxi;
    this.qqnum = qqnum;
    this.scqqnum = scqqnum;
    this.scroll = scroll;
    this.suochang = suochang;
    this.touxiang = touxiang;
    this.uname = uname;
    this.xiangqinpicAdd = xiangqinpicAdd;
    this.xiangqinpicFamy = xiangqinpicFamy;
    this.xiangqinpicGuanli = xiangqinpicGuanli;
    this.xiangqinpicMyfa = xiangqinpicMyfa;
  }

  /**
   * Narrows the return type from View, as ViewBinding declares it, to ConstraintLayout. Callers
   * get the concrete root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent to build LayoutParams from, the
   * layout_ attributes on the root element are not applied. The result fits a caller that sets the
   * root itself, for example as a whole screen's content.
   */
  @NonNull
  public static MemberindexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. Otherwise the addView call below
   * throws NullPointerException.
   */
  @NonNull
  public static MemberindexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching. With true, LayoutInflater returns
    // the parent instead of the inflated root, and bind needs the layout's own root. Passing the
    // parent still lets the root's layout_ attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.memberindex, parent, false);
    // Attaching happens here, by hand, after inflation. The root is added as the last child of the
    // parent, before any lookups are done.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach step runs first, so if bind throws because a view is missing, the root stays
    // added to the parent while the exception propagates to the caller.
    return bind(root);
  }

  /**
   * Expects the root of a view tree built from the memberindex layout, whether from inflate or
   * from a view inflated elsewhere. Any other tree fails on the first ID it lacks, or on the root
   * cast.
   */
  @NonNull
  public static MemberindexBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which the code after the block needs for the message.
    int id;
    // A labeled block in place of 58 separate throw statements. Each failed lookup breaks out to
    // the shared error code below, and only a run that reaches the return inside the block
    // produces a binding.
    missingId: {
      id = R.id.aboutpic_app;
      // Searches the views below rootView for this ID and casts the result to the local variable's
      // type. A null result means no view below the root has the ID, and the cast fails if the
      // view is of another class.
      LinearLayout aboutpicApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutpicApp == null) {
        // Leaves at the first missing view, so the later lookups are skipped. If both dengji and
        // uname were absent, only the ID of dengji would be reported, because it is checked
        // earlier.
        break missingId;
      }

      id = R.id.aboutpic_gongshi;
      LinearLayout aboutpicGongshi = ViewBindings.findChildViewById(rootView, id);
      if (aboutpicGongshi == null) {
        break missingId;
      }

      id = R.id.aboutpic_jiaoyi;
      LinearLayout aboutpicJiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (aboutpicJiaoyi == null) {
        break missingId;
      }

      id = R.id.aboutpic_qun;
      LinearLayout aboutpicQun = ViewBindings.findChildViewById(rootView, id);
      if (aboutpicQun == null) {
        break missingId;
      }

      id = R.id.aboutpic_yewu;
      LinearLayout aboutpicYewu = ViewBindings.findChildViewById(rootView, id);
      if (aboutpicYewu == null) {
        break missingId;
      }

      // The cast target here is RoundImageView, so an element with this ID of any other class
      // throws ClassCastException at this assignment, not the missing-view exception.
      id = R.id.adimage;
      RoundImageView adimage = ViewBindings.findChildViewById(rootView, id);
      if (adimage == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the field names, which decides which missing ID is
      // reported first. The order does not affect the result when all views exist.
      id = R.id.dengji;
      TextView dengji = ViewBindings.findChildViewById(rootView, id);
      if (dengji == null) {
        break missingId;
      }

      id = R.id.dianpic_add;
      LinearLayout dianpicAdd = ViewBindings.findChildViewById(rootView, id);
      if (dianpicAdd == null) {
        break missingId;
      }

      id = R.id.dianpic_guanggao;
      LinearLayout dianpicGuanggao = ViewBindings.findChildViewById(rootView, id);
      if (dianpicGuanggao == null) {
        break missingId;
      }

      id = R.id.dianpic_guanli;
      LinearLayout dianpicGuanli = ViewBindings.findChildViewById(rootView, id);
      if (dianpicGuanli == null) {
        break missingId;
      }

      id = R.id.dianpic_shaoma;
      LinearLayout dianpicShaoma = ViewBindings.findChildViewById(rootView, id);
      if (dianpicShaoma == null) {
        break missingId;
      }

      id = R.id.dianpic_shenhe;
      LinearLayout dianpicShenhe = ViewBindings.findChildViewById(rootView, id);
      if (dianpicShenhe == null) {
        break missingId;
      }

      id = R.id.dongjie;
      TextView dongjie = ViewBindings.findChildViewById(rootView, id);
      if (dongjie == null) {
        break missingId;
      }

      id = R.id.duihuandaoju;
      TextView duihuandaoju = ViewBindings.findChildViewById(rootView, id);
      if (duihuandaoju == null) {
        break missingId;
      }

      id = R.id.fangchanpic_add1;
      LinearLayout fangchanpicAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (fangchanpicAdd1 == null) {
        break missingId;
      }

      id = R.id.fangchanpic_add2;
      LinearLayout fangchanpicAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (fangchanpicAdd2 == null) {
        break missingId;
      }

      id = R.id.fangchanpic_add3;
      LinearLayout fangchanpicAdd3 = ViewBindings.findChildViewById(rootView, id);
      if (fangchanpicAdd3 == null) {
        break missingId;
      }

      id = R.id.fangchanpic_add4;
      LinearLayout fangchanpicAdd4 = ViewBindings.findChildViewById(rootView, id);
      if (fangchanpicAdd4 == null) {
        break missingId;
      }

      id = R.id.fangchanpic_guanli;
      LinearLayout fangchanpicGuanli = ViewBindings.findChildViewById(rootView, id);
      if (fangchanpicGuanli == null) {
        break missingId;
      }

      id = R.id.fenhong;
      TextView fenhong = ViewBindings.findChildViewById(rootView, id);
      if (fenhong == null) {
        break missingId;
      }

      id = R.id.footpic_jiaoyi;
      LinearLayout footpicJiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (footpicJiaoyi == null) {
        break missingId;
      }

      id = R.id.gongxianpic_guanggaozhi;
      LinearLayout gongxianpicGuanggaozhi = ViewBindings.findChildViewById(rootView, id);
      if (gongxianpicGuanggaozhi == null) {
        break missingId;
      }

      id = R.id.gongxianpic_tuiguangma;
      LinearLayout gongxianpicTuiguangma = ViewBindings.findChildViewById(rootView, id);
      if (gongxianpicTuiguangma == null) {
        break missingId;
      }

      id = R.id.gongxianpic_tuiguangzhi;
      LinearLayout gongxianpicTuiguangzhi = ViewBindings.findChildViewById(rootView, id);
      if (gongxianpicTuiguangzhi == null) {
        break missingId;
      }

      id = R.id.gongxianpic_xiaofei;
      LinearLayout gongxianpicXiaofei = ViewBindings.findChildViewById(rootView, id);
      if (gongxianpicXiaofei == null) {
        break missingId;
      }

      id = R.id.gongxianpic_zhitui;
      LinearLayout gongxianpicZhitui = ViewBindings.findChildViewById(rootView, id);
      if (gongxianpicZhitui == null) {
        break missingId;
      }

      id = R.id.helppic_shangjia;
      LinearLayout helppicShangjia = ViewBindings.findChildViewById(rootView, id);
      if (helppicShangjia == null) {
        break missingId;
      }

      id = R.id.helppic_tongzhi;
      LinearLayout helppicTongzhi = ViewBindings.findChildViewById(rootView, id);
      if (helppicTongzhi == null) {
        break missingId;
      }

      id = R.id.helppic_wenti;
      LinearLayout helppicWenti = ViewBindings.findChildViewById(rootView, id);
      if (helppicWenti == null) {
        break missingId;
      }

      id = R.id.helppic_xinshou;
      LinearLayout helppicXinshou = ViewBindings.findChildViewById(rootView, id);
      if (helppicXinshou == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. That is why the message below names the view
      // being searched for and never one found earlier.
      id = R.id.imageset;
      ImageView imageset = ViewBindings.findChildViewById(rootView, id);
      if (imageset == null) {
        break missingId;
      }

      id = R.id.jianlipic_add;
      LinearLayout jianlipicAdd = ViewBindings.findChildViewById(rootView, id);
      if (jianlipicAdd == null) {
        break missingId;
      }

      id = R.id.jianlipic_guanli;
      LinearLayout jianlipicGuanli = ViewBindings.findChildViewById(rootView, id);
      if (jianlipicGuanli == null) {
        break missingId;
      }

      id = R.id.jianlipic_mianshi;
      LinearLayout jianlipicMianshi = ViewBindings.findChildViewById(rootView, id);
      if (jianlipicMianshi == null) {
        break missingId;
      }

      id = R.id.jianlipic_yitou;
      LinearLayout jianlipicYitou = ViewBindings.findChildViewById(rootView, id);
      if (jianlipicYitou == null) {
        break missingId;
      }

      id = R.id.jiaoyi_add;
      LinearLayout jiaoyiAdd = ViewBindings.findChildViewById(rootView, id);
      if (jiaoyiAdd == null) {
        break missingId;
      }

      id = R.id.jiaoyi_myview;
      LinearLayout jiaoyiMyview = ViewBindings.findChildViewById(rootView, id);
      if (jiaoyiMyview == null) {
        break missingId;
      }

      id = R.id.jiaoyi_tongji;
      LinearLayout jiaoyiTongji = ViewBindings.findChildViewById(rootView, id);
      if (jiaoyiTongji == null) {
        break missingId;
      }

      id = R.id.jiesuo;
      TextView jiesuo = ViewBindings.findChildViewById(rootView, id);
      if (jiesuo == null) {
        break missingId;
      }

      id = R.id.jobpic_add;
      LinearLayout jobpicAdd = ViewBindings.findChildViewById(rootView, id);
      if (jobpicAdd == null) {
        break missingId;
      }

      id = R.id.jobpic_guanli;
      LinearLayout jobpicGuanli = ViewBindings.findChildViewById(rootView, id);
      if (jobpicGuanli == null) {
        break missingId;
      }

      id = R.id.jobpic_mianshi;
      LinearLayout jobpicMianshi = ViewBindings.findChildViewById(rootView, id);
      if (jobpicMianshi == null) {
        break missingId;
      }

      id = R.id.jobpic_yinpin;
      LinearLayout jobpicYinpin = ViewBindings.findChildViewById(rootView, id);
      if (jobpicYinpin == null) {
        break missingId;
      }

      id = R.id.layout_memberjianli;
      LinearLayout layoutMemberjianli = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberjianli == null) {
        break missingId;
      }

      id = R.id.layout_memberjob;
      LinearLayout layoutMemberjob = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberjob == null) {
        break missingId;
      }

      id = R.id.myqyz;
      TextView myqyz = ViewBindings.findChildViewById(rootView, id);
      if (myqyz == null) {
        break missingId;
      }

      id = R.id.qqmingxi;
      LinearLayout qqmingxi = ViewBindings.findChildViewById(rootView, id);
      if (qqmingxi == null) {
        break missingId;
      }

      id = R.id.qqnum;
      TextView qqnum = ViewBindings.findChildViewById(rootView, id);
      if (qqnum == null) {
        break missingId;
      }

      id = R.id.scqqnum;
      TextView scqqnum = ViewBindings.findChildViewById(rootView, id);
      if (scqqnum == null) {
        break missingId;
      }

      // If the layout's ScrollView wraps the other views, they are still found, because the search
      // reaches nested descendants and not only direct children.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.suochang;
      TextView suochang = ViewBindings.findChildViewById(rootView, id);
      if (suochang == null) {
        break missingId;
      }

      id = R.id.touxiang;
      ImageView touxiang = ViewBindings.findChildViewById(rootView, id);
      if (touxiang == null) {
        break missingId;
      }

      id = R.id.uname;
      TextView uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.xiangqinpic_add;
      LinearLayout xiangqinpicAdd = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinpicAdd == null) {
        break missingId;
      }

      id = R.id.xiangqinpic_famy;
      LinearLayout xiangqinpicFamy = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinpicFamy == null) {
        break missingId;
      }

      id = R.id.xiangqinpic_guanli;
      LinearLayout xiangqinpicGuanli = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinpicGuanli == null) {
        break missingId;
      }

      // This is the last lookup. Reaching past it means all 58 IDs were found with the expected
      // types.
      id = R.id.xiangqinpic_myfa;
      LinearLayout xiangqinpicMyfa = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinpicMyfa == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, and only for a tree that
      // already holds all the required children.
      return new MemberindexBinding((ConstraintLayout) rootView, aboutpicApp, aboutpicGongshi,
          aboutpicJiaoyi, aboutpicQun, aboutpicYewu, adimage, bg, dengji, dianpicAdd,
          dianpicGuanggao, dianpicGuanli, dianpicShaoma, dianpicShenhe, dongjie, duihuandaoju,
          fangchanpicAdd1, fangchanpicAdd2, fangchanpicAdd3, fangchanpicAdd4, fangchanpicGuanli,
          fenhong, footpicJiaoyi, gongxianpicGuanggaozhi, gongxianpicTuiguangma,
          gongxianpicTuiguangzhi, gongxianpicXiaofei, gongxianpicZhitui, helppicShangjia,
          helppicTongzhi, helppicWenti, helppicXinshou, imageset, jianlipicAdd,
          jianlipicGuanli, jianlipicMianshi, jianlipicYitou, jiaoyiAdd, jiaoyiMyview,
          jiaoyiTongji, jiesuo, jobpicAdd, jobpicGuanli, jobpicMianshi, jobpicYinpin,
          layoutMemberjianli, layoutMemberjob, myqyz, qqmingxi, qqnum, scqqnum, scroll, suochang,
          touxiang, uname, xiangqinpicAdd, xiangqinpicFamy, xiangqinpicGuanli, xiangqinpicMyfa);
    }
    // Turns the ID back into its full resource name in the form package:type/entry, such as one
    // ending in id/dengji, so the message shows a readable name rather than an int. This code is
    // reached only through a break in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure takes the form of a NullPointerException rather than a null return, which lets
    // callers of bind and inflate treat the result as never null. It carries the text "Missing
    // required view with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
