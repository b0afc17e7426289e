/*
 * Binds the myxiangqinlist layout, a LinearLayout root holding twelve child views, to typed final
 * fields: ten TextViews, one ImageView and one LinearLayout. The inflate overloads inflate the
 * layout and forward the tree to bind. bind looks each child up by id, stops at the first miss,
 * and otherwise passes all twelve to the private constructor. getRoot returns the root that bind
 * received, so the binding and the view tree stay paired for the binding's lifetime.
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
 * Immutable after construction; each field refers to a view inside the tree returned by getRoot.
 */
public final class MyxiangqinlistBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView paixu;

  /**
   * The only ImageView in this binding; every other child field except listItem is a TextView.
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
  public final TextView zhiyanum;

  @NonNull
  public final TextView zhuxiao;

  /**
   * Parameter order matches the field order and the lookup order in bind.
   */
  private MyxiangqinlistBinding(@NonNull LinearLayout rootView, @NonNull TextView dname,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyxiangqinlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyxiangqinlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.myxiangqinlist, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyxiangqinlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Twelve lookups run in sequence; the first null breaks out with id still naming that view.
    missingId: {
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
      // findChildViewById is generic, so the assignment casts to ImageView; a view with this id of
      // another type fails here with ClassCastException.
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

      // Runs only when all twelve views were found; the cast additionally requires the root to be
      // a LinearLayout.
      return new MyxiangqinlistBinding((LinearLayout) rootView, dname, doguanli, guanggao, kannum,
          listItem, paixu, pic, shangxiaxian, shuaxin, typesign, zhiyanum, zhuxiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
