/*
 * Binds the scan layout, which has two required children: a DecoratedBarcodeView from the
 * com.journeyapps barcode scanner library and a LinearLayout. inflate builds the tree and passes
 * it to bind, which checks dbv_custom before outlay and throws NullPointerException naming the
 * first id it cannot find.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import user.sadouyou.com.R;

public final class ScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  @NonNull
  public final LinearLayout outlay;

  private ScanBinding(@NonNull ConstraintLayout rootView, @NonNull DecoratedBarcodeView dbvCustom,
      @NonNull LinearLayout outlay) {
    this.rootView = rootView;
    this.dbvCustom = dbvCustom;
    this.outlay = outlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent by hand after inflating with false, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    missingId: {
      id = R.id.dbv_custom;
      DecoratedBarcodeView dbvCustom = ViewBindings.findChildViewById(rootView, id);
      if (dbvCustom == null) {
        break missingId;
      }

      id = R.id.outlay;
      LinearLayout outlay = ViewBindings.findChildViewById(rootView, id);
      if (outlay == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must itself be a ConstraintLayout or
      // the cast fails.
      return new ScanBinding((ConstraintLayout) rootView, dbvCustom, outlay);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
