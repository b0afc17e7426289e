/*
 * Binds the set_member layout to twelve required child views of mixed types: five LinearLayouts,
 * six TextViews and one ImageView. inflate builds the tree from the resource and passes it to
 * bind, and bind can also be called on a tree built elsewhere. bind searches the ids in
 * alphabetical field order and throws NullPointerException naming the first one it cannot find, so
 * every public field of a returned object is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class SetMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout gaimima;

  @NonNull
  public final TextView loginout;

  @NonNull
  public final TextView renzhen;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView sex;

  @NonNull
  public final LinearLayout shoukuan;

  @NonNull
  public final ImageView touxiang;

  @NonNull
  public final TextView tuijianma;

  @NonNull
  public final TextView uname;

  @NonNull
  public final TextView weixin;

  @NonNull
  public final LinearLayout zhuxiao;

  /**
   * bind passes the found views in this same order, so adding a view means adding a parameter here
   * and an argument there at the same position.
   */
  private SetMemberBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout gaimima, @NonNull TextView loginout, @NonNull TextView renzhen,
      @NonNull LinearLayout scroll, @NonNull TextView sex, @NonNull LinearLayout shoukuan,
      @NonNull ImageView touxiang, @NonNull TextView tuijianma, @NonNull TextView uname,
      @NonNull TextView weixin, @NonNull LinearLayout zhuxiao) {
    this.rootView = rootView;
    this.bg = bg;
    this.gaimima = gaimima;
    this.loginout = loginout;
    this.renzhen = renzhen;
    this.scroll = scroll;
    this.sex = sex;
    this.shoukuan = shoukuan;
    this.touxiang = touxiang;
    this.tuijianma = tuijianma;
    this.uname = uname;
    this.weixin = weixin;
    this.zhuxiao = zhuxiao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false so it returns the layout's own root rather than parent;
   * that root is what bind receives and casts.
   */
  @NonNull
  public static SetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetMemberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // With twelve checks, a tree missing several views reports only the earliest in this order: if
    // sex and weixin are both missing, the message names sex.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.gaimima;
      LinearLayout gaimima = ViewBindings.findChildViewById(rootView, id);
      if (gaimima == null) {
        break missingId;
      }

      id = R.id.loginout;
      TextView loginout = ViewBindings.findChildViewById(rootView, id);
      if (loginout == null) {
        break missingId;
      }

      id = R.id.renzhen;
      TextView renzhen = ViewBindings.findChildViewById(rootView, id);
      if (renzhen == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.shoukuan;
      LinearLayout shoukuan = ViewBindings.findChildViewById(rootView, id);
      if (shoukuan == null) {
        break missingId;
      }

      id = R.id.touxiang;
      ImageView touxiang = ViewBindings.findChildViewById(rootView, id);
      if (touxiang == null) {
        break missingId;
      }

      id = R.id.tuijianma;
      TextView tuijianma = ViewBindings.findChildViewById(rootView, id);
      if (tuijianma == null) {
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

      id = R.id.zhuxiao;
      LinearLayout zhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiao == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null; the cast also requires the root
      // view itself to be a ConstraintLayout.
      return new SetMemberBinding((ConstraintLayout) rootView, bg, gaimima, loginout, renzhen,
          scroll, sex, shoukuan, touxiang, tuijianma, uname, weixin, zhuxiao);
    }
    // getResourceName needs id to be a resource known to rootView's resources; here it is always
    // one of the ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
