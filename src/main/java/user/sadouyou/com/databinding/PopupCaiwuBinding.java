/*
 * Holds typed references to the views of the popup_caiwu layout: a LinearLayout root with nine
 * children, eight TextViews and one ImageView. Callers either inflate the layout through one of
 * the two inflate overloads or pass an already inflated view to bind. Both paths end in bind,
 * which finds every child by ID before it calls the private constructor. A binding therefore never
 * exists with a missing child, and its fields cannot be reassigned because all of them are final.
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

public final class PopupCaiwuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView piclist;

  @NonNull
  public final TextView popucancle;

  @NonNull
  public final TextView popuconfirm;

  @NonNull
  public final TextView yhkfuzhi;

  @NonNull
  public final TextView yinghangka;

  @NonNull
  public final TextView zfbfuzhi;

  @NonNull
  public final TextView zhifubao;

  private PopupCaiwuBinding(@NonNull LinearLayout rootView, @NonNull TextView money,
      @NonNull TextView name, @NonNull ImageView piclist, @NonNull TextView popucancle,
      @NonNull TextView popuconfirm, @NonNull TextView yhkfuzhi, @NonNull TextView yinghangka,
      @NonNull TextView zfbfuzhi, @NonNull TextView zhifubao) {
    this.rootView = rootView;
    this.money = money;
    this.name = name;
    this.piclist = piclist;
    this.popucancle = popucancle;
    this.popuconfirm = popuconfirm;
    this.yhkfuzhi = yhkfuzhi;
    this.yinghangka = yinghangka;
    this.zfbfuzhi = zfbfuzhi;
    this.zhifubao = zhifubao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root is created detached and the XML root's layout parameters
   * are not resolved against any container.
   */
  @NonNull
  public static PopupCaiwuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCaiwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the inflater use parent to build the
    // root's layout parameters while attaching only when asked; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.popup_caiwu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCaiwuBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view; if piclist is absent,
      // money and name are found, the break leaves id as R.id.piclist, and the rest are never
      // searched.
      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.piclist;
      ImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      id = R.id.popucancle;
      TextView popucancle = ViewBindings.findChildViewById(rootView, id);
      if (popucancle == null) {
        break missingId;
      }

      id = R.id.popuconfirm;
      TextView popuconfirm = ViewBindings.findChildViewById(rootView, id);
      if (popuconfirm == null) {
        break missingId;
      }

      id = R.id.yhkfuzhi;
      TextView yhkfuzhi = ViewBindings.findChildViewById(rootView, id);
      if (yhkfuzhi == null) {
        break missingId;
      }

      id = R.id.yinghangka;
      TextView yinghangka = ViewBindings.findChildViewById(rootView, id);
      if (yinghangka == null) {
        break missingId;
      }

      id = R.id.zfbfuzhi;
      TextView zfbfuzhi = ViewBindings.findChildViewById(rootView, id);
      if (zfbfuzhi == null) {
        break missingId;
      }

      id = R.id.zhifubao;
      TextView zhifubao = ViewBindings.findChildViewById(rootView, id);
      if (zhifubao == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new PopupCaiwuBinding((LinearLayout) rootView, money, name, piclist, popucancle,
          popuconfirm, yhkfuzhi, yinghangka, zfbfuzhi, zhifubao);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so for the case above the
    // message ends in id/piclist and names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
