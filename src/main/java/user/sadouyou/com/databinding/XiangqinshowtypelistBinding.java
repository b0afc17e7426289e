/*
 * Wraps an inflated R.layout.xiangqinshowtypelist tree with a LinearLayout root and exposes its
 * text views, one image view and a nested LinearLayout as final fields. inflate builds the tree
 * and passes it to bind, and bind can also be called on a tree inflated elsewhere. bind checks the
 * required children in a fixed order and stops at the first one it cannot find. The constructor
 * runs only after every lookup succeeds, so no partly filled binding is ever returned.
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
 * The type Xiangqinshowtypelist binding.
 */
public final class XiangqinshowtypelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chezi;

  @NonNull
  public final TextView fangzi;

  @NonNull
  public final TextView huji;

  @NonNull
  public final TextView juli;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup, so it cannot
   * be missing. If the root is not a LinearLayout, the cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  @NonNull
  public final ImageView piclist;

  @NonNull
  public final TextView uname;

  /**
   * Unlike laylist, this LinearLayout is found by its id under the root, so it is a separate view
   * inside the tree.
   */
  @NonNull
  public final LinearLayout xiangqing;

  @NonNull
  public final TextView xueli;

  @NonNull
  public final TextView zhiye;

  private XiangqinshowtypelistBinding(@NonNull LinearLayout rootView, @NonNull TextView chezi,
                                      @NonNull TextView fangzi, @NonNull TextView huji, @NonNull TextView juli,
                                      @NonNull LinearLayout laylist, @NonNull TextView para1, @NonNull TextView para2,
                                      @NonNull ImageView piclist, @NonNull TextView uname,
                                      @NonNull LinearLayout xiangqing, @NonNull TextView xueli,
                                      @NonNull TextView zhiye) {
    this.rootView = rootView;
    this.chezi = chezi;
    this.fangzi = fangzi;
    this.huji = huji;
    this.juli = juli;
    this.laylist = laylist;
    this.para1 = para1;
    this.para2 = para2;
    this.piclist = piclist;
    this.uname = uname;
    this.xiangqing = xiangqing;
    this.xueli = xueli;
    this.zhiye = zhiye;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate xiangqinshowtypelist binding.
   *
   * @param inflater the inflater
   * @return the xiangqinshowtypelist binding
   */
  @NonNull
  public static XiangqinshowtypelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which leaves the caller to place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate xiangqinshowtypelist binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the xiangqinshowtypelist binding
   */
  @NonNull
  public static XiangqinshowtypelistBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the inflated root as
    // the value handed to bind, not the parent. Passing the parent still lets it generate the
    // root's layout parameters. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.xiangqinshowtypelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind xiangqinshowtypelist binding.
   *
   * @param rootView the root view
   * @return the xiangqinshowtypelist binding
   */
  @NonNull
  public static XiangqinshowtypelistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the view that was missing. The lookups run in field order, so if both juli and
    // uname are absent, the message reports juli.
    missingId: {
      id = R.id.chezi;
      TextView chezi = ViewBindings.findChildViewById(rootView, id);
      if (chezi == null) {
        break missingId;
      }

      id = R.id.fangzi;
      TextView fangzi = ViewBindings.findChildViewById(rootView, id);
      if (fangzi == null) {
        break missingId;
      }

      id = R.id.huji;
      TextView huji = ViewBindings.findChildViewById(rootView, id);
      if (huji == null) {
        break missingId;
      }

      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      // This step sits between juli and para1 to keep the field order and never breaks out of the
      // block.
      LinearLayout laylist = (LinearLayout) rootView;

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

      id = R.id.uname;
      TextView uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.xiangqing;
      LinearLayout xiangqing = ViewBindings.findChildViewById(rootView, id);
      if (xiangqing == null) {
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

      return new XiangqinshowtypelistBinding((LinearLayout) rootView, chezi, fangzi, huji, juli,
              laylist, para1, para2, piclist, uname, xiangqing, xueli, zhiye);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
