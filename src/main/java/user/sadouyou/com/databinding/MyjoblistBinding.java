/*
 * Gives typed access to the children of the myjoblist layout, with the same child IDs and view
 * classes that MyfangchanlistBinding binds from its own layout. Calling inflate produces the tree
 * and passes its root to bind. bind checks twelve children in a fixed order and throws at the
 * first one it cannot find, naming that ID. Once every child is found, the private constructor
 * stores the references, and they never change afterwards.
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
 * The constructor is private, so bind is the only way to obtain an instance, and the NonNull
 * fields hold.
 */
public final class MyjoblistBinding implements ViewBinding {
  /**
   * The root that bind was given, returned by getRoot.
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
   * Found below the root by R.id.list_item; it is not the root view itself.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView paixu;

  /**
   * The only ImageView here; every other bound child besides listItem is a TextView.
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
   * Takes views that bind has already confirmed are non-null.
   */
  private MyjoblistBinding(@NonNull LinearLayout rootView, @NonNull TextView dname,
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
   * Returns the stored root without looking anything up.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach; layout_ attributes on the root are not applied to
   * any container.
   */
  @NonNull
  public static MyjoblistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyjoblistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent, if given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.myjoblist, parent, false);
    // Calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if shuaxin is missing, the eight lookups before it succeed, id becomes R.id.shuaxin,
   * and the exception names it.
   */
  @NonNull
  public static MyjoblistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Each failed check leaves the block with id set; a successful pass returns from inside it, so
    // the throw below runs only after a break.
    missingId: {
      id = R.id.dname;
      // The local's declared class is the cast target; a view of another class under this ID gives
      // a ClassCastException, not a break.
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

      // rootView has to be a LinearLayout for this cast; many arguments are TextViews, so
      // reordering them would compile but bind the wrong views.
      return new MyjoblistBinding((LinearLayout) rootView, dname, doguanli, guanggao, kannum,
          listItem, paixu, pic, shangxiaxian, shuaxin, typesign, zhiyanum, zhuxiao);
    }
    // getResourceName turns the failing ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
