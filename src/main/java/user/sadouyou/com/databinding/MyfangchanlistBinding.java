/*
 * Gives typed access to the children of the myfangchanlist layout: a LinearLayout root, a
 * LinearLayout listItem, one ImageView and nine TextViews. The inflate methods create the tree and
 * then call bind, which resolves each child by ID in a fixed order. bind throws at the first child
 * that is missing; otherwise it builds the object through the private constructor.
 * MyjoblistBinding binds this same set of IDs from the myjoblist layout.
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
 * Created only by bind, so every field holds a non-null view from one tree.
 */
public final class MyfangchanlistBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so getRoot can return it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView doguanli;

  @NonNull
  public final TextView guanggao;

  @NonNull
  public final TextView kannum;

  /**
   * Found under R.id.list_item; other layouts use this ID as well, but the lookup is scoped to
   * rootView, so only this tree's view is taken.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView paixu;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView shangxiaxian;

  @NonNull
  public final TextView shuaxin;

  @NonNull
  public final TextView typesign;

  @NonNull
  public final TextView zhiyanum;

  @NonNull
  public final TextView zhuxiao;

  /**
   * Plain assignment; bind has done all the null checks before calling this.
   */
  private MyfangchanlistBinding(@NonNull LinearLayout rootView, @NonNull TextView dname,
      @NonNull TextView doguanli, @NonNull TextView guanggao, @NonNull TextView kannum,
      @NonNull LinearLayout listItem, @NonNull TextView paixu, @NonNull ImageView pic,
      @NonNull TextView shangxiaxian, @NonNull TextView shuaxin, @NonNull TextView typesign,
      @NonNull TextView zhiyanum, @NonNull TextView zhuxiao) {
    this.rootView = rootView;
    this.dname = dname;
    this.doguanli = doguanli;
    this.guanggao = guanggao;
    this.kannum = kannum;
    this.listItem = listItem;
    this.paixu = paixu;
    this.pic = pic;
    this.shangxiaxian = shangxiaxian;
    this.shuaxin = shuaxin;
    this.typesign = typesign;
    this.zhiyanum = zhiyanum;
    this.zhuxiao = zhuxiao;
  }

  /**
   * Returns the root stored at bind time, not a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and attachToParent false; the caller must attach
   * the root itself.
   */
  @NonNull
  public static MyfangchanlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyfangchanlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a non-null parent is used only to generate layout
    // parameters.
    View root = inflater.inflate(R.layout.myfangchanlist, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with every ID present except R.id.pic, the lookups for dname through paixu succeed,
   * the pic check breaks, and the exception names pic's resource.
   */
  @NonNull
  public static MyfangchanlistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Leaving this block by break skips the return, so the lines after it run only when a lookup
    // failed; id always holds the last ID that was tried.
    missingId: {
      id = R.id.dname;
      // The result is cast to the declared local type; a view of a different class under this ID
      // throws ClassCastException rather than breaking.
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

      // Throws ClassCastException unless rootView is a LinearLayout; the arguments must stay in
      // the constructor's order.
      return new MyfangchanlistBinding((LinearLayout) rootView, dname, doguanli, guanggao, kannum,
          listItem, paixu, pic, shangxiaxian, shuaxin, typesign, zhiyanum, zhuxiao);
    }
    // getResourceName converts the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
