/*
 * Gives typed access to the child views of the mydianlist layout, so callers need not look each
 * one up themselves. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each required child by ID, stops at the first one that is absent, and throws with that
 * ID's resource name. If every child is found, bind passes them all to the private constructor.
 * The resulting object holds only final references, so it reflects the tree as it stood when bound
 * and never queries it again.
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

/**
 * Instances come only from bind, because the constructor is private, so every public field below
 * is guaranteed non-null.
 */
public final class MydianlistBinding implements ViewBinding {
  /**
   * Root of the bound tree, as returned by getRoot; it is the same view that was handed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beishu;

  @NonNull
  public final TextView dianshaoma;

  @NonNull
  public final TextView dianyingxiao;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView doguanli;

  @NonNull
  public final TextView guanggao;

  @NonNull
  public final TextView jynum;

  @NonNull
  public final TextView kannum;

  /**
   * A LinearLayout found below the root under R.id.list_item; it is a separate view from rootView
   * itself.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView paixu;

  /**
   * The only ImageView bound here; apart from listItem, every other bound child is a TextView.
   */
  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView shangxiaxian;

  @NonNull
  public final TextView shuaxin;

  @NonNull
  public final TextView typesign;

  @NonNull
  public final TextView xiaofeifan;

  @NonNull
  public final TextView zhiyanum;

  @NonNull
  public final TextView zhuxiao;

  /**
   * Only stores references; bind has already null-checked every argument, which is what backs the
   * NonNull annotations.
   */
  private MydianlistBinding(@NonNull LinearLayout rootView, @NonNull TextView beishu,
      @NonNull TextView dianshaoma, @NonNull TextView dianyingxiao, @NonNull TextView dname,
      @NonNull TextView doguanli, @NonNull TextView guanggao, @NonNull TextView jynum,
      @NonNull TextView kannum, @NonNull LinearLayout listItem, @NonNull TextView paixu,
      @NonNull ImageView pic, @NonNull TextView shangxiaxian, @NonNull TextView shuaxin,
      @NonNull TextView typesign, @NonNull TextView xiaofeifan, @NonNull TextView zhiyanum,
      @NonNull TextView zhuxiao) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.dianshaoma = dianshaoma;
    this.dianyingxiao = dianyingxiao;
    this.dname = dname;
    this.doguanli = doguanli;
    this.guanggao = guanggao;
    this.jynum = jynum;
    this.kannum = kannum;
    this.listItem = listItem;
    this.paixu = paixu;
    this.pic = pic;
    this.shangxiaxian = shangxiaxian;
    this.shuaxin = shuaxin;
    this.typesign = typesign;
    this.xiaofeifan = xiaofeifan;
    this.zhiyanum = zhiyanum;
    this.zhuxiao = zhuxiao;
  }

  /**
   * Returns the same LinearLayout on every call; attach or display this view rather than any of
   * the child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_ attributes on the XML root are not
   * resolved against any container.
   */
  @NonNull
  public static MydianlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydianlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, but a non-null parent still
    // supplies the layout parameters for root; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.mydianlist, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the lookups see the same tree in both cases.
    return bind(root);
  }

  /**
   * Example: if dname is absent, id holds R.id.dname when the break fires, the later lookups are
   * skipped, and the exception message ends with that ID's resource name.
   */
  @NonNull
  public static MydianlistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // The labeled block lets each failed check exit with a single break while id still names the
    // failing view; success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.beishu;
      // Searches below rootView. The result's type is inferred from the assignment, so a view of
      // another class under this ID fails with a ClassCastException instead of reaching the break.
      TextView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.dianshaoma;
      TextView dianshaoma = ViewBindings.findChildViewById(rootView, id);
      if (dianshaoma == null) {
        break missingId;
      }

      id = R.id.dianyingxiao;
      TextView dianyingxiao = ViewBindings.findChildViewById(rootView, id);
      if (dianyingxiao == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.doguanli;
      TextView doguanli = ViewBindings.findChildViewById(rootView, id);
      if (doguanli == null) {
        break missingId;
      }

      id = R.id.guanggao;
      TextView guanggao = ViewBindings.findChildViewById(rootView, id);
      if (guanggao == null) {
        break missingId;
      }

      id = R.id.jynum;
      TextView jynum = ViewBindings.findChildViewById(rootView, id);
      if (jynum == null) {
        break missingId;
      }

      id = R.id.kannum;
      TextView kannum = ViewBindings.findChildViewById(rootView, id);
      if (kannum == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.paixu;
      TextView paixu = ViewBindings.findChildViewById(rootView, id);
      if (paixu == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.shangxiaxian;
      TextView shangxiaxian = ViewBindings.findChildViewById(rootView, id);
      if (shangxiaxian == null) {
        break missingId;
      }

      id = R.id.shuaxin;
      TextView shuaxin = ViewBindings.findChildViewById(rootView, id);
      if (shuaxin == null) {
        break missingId;
      }

      id = R.id.typesign;
      TextView typesign = ViewBindings.findChildViewById(rootView, id);
      if (typesign == null) {
        break missingId;
      }

      id = R.id.xiaofeifan;
      TextView xiaofeifan = ViewBindings.findChildViewById(rootView, id);
      if (xiaofeifan == null) {
        break missingId;
      }

      id = R.id.zhiyanum;
      TextView zhiyanum = ViewBindings.findChildViewById(rootView, id);
      if (zhiyanum == null) {
        break missingId;
      }

      id = R.id.zhuxiao;
      TextView zhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiao == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws. The argument order must match
      // the constructor, since many arguments share the TextView type and a swap would still
      // compile.
      return new MydianlistBinding((LinearLayout) rootView, beishu, dianshaoma, dianyingxiao, dname,
          doguanli, guanggao, jynum, kannum, listItem, paixu, pic, shangxiaxian, shuaxin, typesign,
          xiaofeifan, zhiyanum, zhuxiao);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
