/*
 * Binds the activity_uploadimage layout to a Button, two EditTexts, three ImageViews and a
 * TextView, kept as final fields beside the ConstraintLayout root. Field names are camel-case
 * forms of the underscore ids, such as btnRegister for R.id.btn_register. inflate turns the layout
 * resource into a view tree and passes its root to bind, which resolves all seven children before
 * constructing the binding. If any id is absent, bind throws and no binding is made.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ActivityUploadimageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSfz;

  @NonNull
  public final ImageView ivBeimian;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivRenxiang;

  @NonNull
  public final TextView tvResult;

  /**
   * Private; bind passes the views in field order, and the three ImageView parameters must not be
   * swapped, since the compiler cannot tell them apart.
   */
  private ActivityUploadimageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull EditText etName, @NonNull EditText etSfz,
      @NonNull ImageView ivBeimian, @NonNull ImageView ivFace, @NonNull ImageView ivRenxiang,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etName = etName;
    this.etSfz = etSfz;
    this.ivBeimian = ivBeimian;
    this.ivFace = ivFace;
    this.ivRenxiang = ivRenxiang;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result equal to the inflated root; with true, LayoutInflater would
    // return parent and bind would receive parent instead.
    View root = inflater.inflate(R.layout.activity_uploadimage, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadimageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // Lookup order is btn_register, et_name, et_sfz, iv_beimian, iv_face, iv_renxiang, tv_result;
    // the first null stops the chain.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_sfz;
      EditText etSfz = ViewBindings.findChildViewById(rootView, id);
      if (etSfz == null) {
        break missingId;
      }

      id = R.id.iv_beimian;
      ImageView ivBeimian = ViewBindings.findChildViewById(rootView, id);
      if (ivBeimian == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_renxiang;
      ImageView ivRenxiang = ViewBindings.findChildViewById(rootView, id);
      if (ivRenxiang == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout; another type throws ClassCastException here.
      return new ActivityUploadimageBinding((ConstraintLayout) rootView, btnRegister, etName, etSfz,
          ivBeimian, ivFace, ivRenxiang, tvResult);
    }
    // getResourceName yields the full name of the failed id, including package and type, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
