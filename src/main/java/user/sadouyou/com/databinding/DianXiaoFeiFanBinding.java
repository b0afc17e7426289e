/*
 * Gives typed, non-null access to the root of the dian_xiao_fei_fan layout and its nine child
 * views. Inflation produces the view tree, bind collects each child by ID in declaration order,
 * and the private constructor stores them in final fields. A missing child stops the process with
 * an exception naming its ID.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class DianXiaoFeiFanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * beishu is a TextView in this layout, while DianYingXiaoBinding declares an EditText under the
   * same name. findChildViewById returns whatever type it is assigned to, so a mismatch with the
   * layout shows up as a ClassCastException in bind.
   */
  @NonNull
  public final TextView beishu;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final EditText dianhua;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final EditText money;

  @NonNull
  public final ImageView shopimage;

  @NonNull
  public final TextView shopname;

  @NonNull
  public final ImageView upfile1;

  @NonNull
  public final LinearLayout upfile1sign;

  private DianXiaoFeiFanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView beishu,
      @NonNull LinearLayout bg, @NonNull EditText dianhua, @NonNull TextView dofunction,
      @NonNull EditText money, @NonNull ImageView shopimage, @NonNull TextView shopname,
      @NonNull ImageView upfile1, @NonNull LinearLayout upfile1sign) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.bg = bg;
    this.dianhua = dianhua;
    this.dofunction = dofunction;
    this.money = money;
    this.shopimage = shopimage;
    this.shopname = shopname;
    this.upfile1 = upfile1;
    this.upfile1sign = upfile1sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianXiaoFeiFanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and not attached, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianXiaoFeiFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dian_xiao_fei_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianXiaoFeiFanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends every failed lookup to a single error path. id always holds the ID
    // tried last, so after a break it is the missing one. If only upfile1sign were absent, all
    // eight earlier lookups would succeed and the exception would name upfile1sign.
    missingId: {
      id = R.id.beishu;
      TextView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dianhua;
      EditText dianhua = ViewBindings.findChildViewById(rootView, id);
      if (dianhua == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.money;
      EditText money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.shopimage;
      ImageView shopimage = ViewBindings.findChildViewById(rootView, id);
      if (shopimage == null) {
        break missingId;
      }

      id = R.id.shopname;
      TextView shopname = ViewBindings.findChildViewById(rootView, id);
      if (shopname == null) {
        break missingId;
      }

      id = R.id.upfile1;
      ImageView upfile1 = ViewBindings.findChildViewById(rootView, id);
      if (upfile1 == null) {
        break missingId;
      }

      id = R.id.upfile1sign;
      LinearLayout upfile1sign = ViewBindings.findChildViewById(rootView, id);
      if (upfile1sign == null) {
        break missingId;
      }

      return new DianXiaoFeiFanBinding((ConstraintLayout) rootView, beishu, bg, dianhua, dofunction,
          money, shopimage, shopname, upfile1, upfile1sign);
    }
    // getResourceName turns the integer ID into its resource name for the message. Only this first
    // missing view is reported, even if later ones in the order are absent as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
