/*
 * Gives typed access to the pay_da_shang layout: a ConstraintLayout root containing two
 * ImageViews, a ScrollView and five TextViews. Either inflate creates the views and passes the
 * root to bind. bind looks up all eight children by ID and stops at the first absent one. Only
 * when all are found does it call the private constructor. A binding therefore never holds a null
 * child, which matches the @NonNull fields.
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

public final class PayDaShangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageweixin;

  @NonNull
  public final ImageView imagezhifubao;

  @NonNull
  public final TextView popuconfirm;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtname;

  @NonNull
  public final TextView txtyinghangka;

  @NonNull
  public final TextView txtzhifubao;

  private PayDaShangBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageweixin,
      @NonNull ImageView imagezhifubao, @NonNull TextView popuconfirm, @NonNull ScrollView scroll,
      @NonNull TextView title, @NonNull TextView txtname, @NonNull TextView txtyinghangka,
      @NonNull TextView txtzhifubao) {
    this.rootView = rootView;
    this.imageweixin = imageweixin;
    this.imagezhifubao = imagezhifubao;
    this.popuconfirm = popuconfirm;
    this.scroll = scroll;
    this.title = title;
    this.txtname = txtname;
    this.txtyinghangka = txtyinghangka;
    this.txtzhifubao = txtzhifubao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDaShangBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the new root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDaShangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root; with true it would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.pay_da_shang, parent, false);
    // The caller must supply a parent whenever attachToParent is true, since addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDaShangBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the ID that was not found.
    int id;
    // The eight lookups run from imageweixin to txtzhifubao. A break carries out whichever ID was
    // set last, so only the first missing child is reported even if several are gone.
    missingId: {
      id = R.id.imageweixin;
      ImageView imageweixin = ViewBindings.findChildViewById(rootView, id);
      if (imageweixin == null) {
        break missingId;
      }

      id = R.id.imagezhifubao;
      ImageView imagezhifubao = ViewBindings.findChildViewById(rootView, id);
      if (imagezhifubao == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // All eight children were found. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new PayDaShangBinding((ConstraintLayout) rootView, imageweixin, imagezhifubao,
          popuconfirm, scroll, title, txtname, txtyinghangka, txtzhifubao);
    }
    // Converts the ID of the missing child to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
