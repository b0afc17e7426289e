/*
 * Binds the payzhuanzhang layout: a ConstraintLayout root holding six TextViews, a ScrollView and
 * an ImageView, exposed as public final fields. inflate builds the tree and passes it to bind,
 * which finds the eight children in order and throws on the first one missing. Several IDs, such
 * as popuconfirm and txtname, also appear in PayDaShangBinding. Each binding searches only under
 * its own root, so neither picks up the other's views.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class PayzhuanzhangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView popucancle;

  @NonNull
  public final TextView popuconfirm;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtname;

  @NonNull
  public final TextView txtyinghangka;

  @NonNull
  public final TextView txtzhifubao;

  @NonNull
  public final ImageView upfile1;

  private PayzhuanzhangBinding(@NonNull ConstraintLayout rootView, @NonNull TextView money,
      @NonNull TextView popucancle, @NonNull TextView popuconfirm, @NonNull ScrollView scroll,
      @NonNull TextView txtname, @NonNull TextView txtyinghangka, @NonNull TextView txtzhifubao,
      @NonNull ImageView upfile1) {
    this.rootView = rootView;
    this.money = money;
    this.popucancle = popucancle;
    this.popuconfirm = popuconfirm;
    this.scroll = scroll;
    this.txtname = txtname;
    this.txtyinghangka = txtyinghangka;
    this.txtzhifubao = txtzhifubao;
    this.upfile1 = upfile1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayzhuanzhangBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayzhuanzhangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the inflated root, not the parent; bind depends
    // on receiving that root.
    View root = inflater.inflate(R.layout.payzhuanzhang, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayzhuanzhangBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the ID that was not found.
    int id;
    // Lookups go from money to upfile1, and id is set before each one. If, say, popucancle and
    // upfile1 are both missing, the break happens at popucancle and only that name appears in the
    // message.
    missingId: {
      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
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

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.txtyinghangka;
      TextView txtyinghangka = ViewBindings.findChildViewById(rootView, id);
      if (txtyinghangka == null) {
        break missingId;
      }

      id = R.id.txtzhifubao;
      TextView txtzhifubao = ViewBindings.findChildViewById(rootView, id);
      if (txtzhifubao == null) {
        break missingId;
      }

      id = R.id.upfile1;
      ImageView upfile1 = ViewBindings.findChildViewById(rootView, id);
      if (upfile1 == null) {
        break missingId;
      }

      // Reached once all eight children exist; the cast requires a ConstraintLayout root.
      return new PayzhuanzhangBinding((ConstraintLayout) rootView, money, popucancle, popuconfirm,
          scroll, txtname, txtyinghangka, txtzhifubao, upfile1);
    }
    // The resource name makes the missing view identifiable from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
