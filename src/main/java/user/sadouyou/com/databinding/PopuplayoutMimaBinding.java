/*
 * Binds the popuplayout_mima layout, a LinearLayout root holding five TextViews and one EditText,
 * popumima. Both inflate overloads funnel into bind, which looks up each child by ID and builds
 * the binding only when all six are present. Otherwise it throws a NullPointerException naming the
 * first absent ID in lookup order.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class PopuplayoutMimaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jytishi;

  @NonNull
  public final TextView popucancle;

  @NonNull
  public final TextView popuconfirm;

  /**
   * The only editable view here; bind assigns the lookup for R.id.popumima to an EditText, so a
   * view of another type under that ID fails with ClassCastException.
   */
  @NonNull
  public final EditText popumima;

  @NonNull
  public final TextView popumoney;

  @NonNull
  public final TextView soldbuy;

  private PopuplayoutMimaBinding(@NonNull LinearLayout rootView, @NonNull TextView jytishi,
      @NonNull TextView popucancle, @NonNull TextView popuconfirm, @NonNull EditText popumima,
      @NonNull TextView popumoney, @NonNull TextView soldbuy) {
    this.rootView = rootView;
    this.jytishi = jytishi;
    this.popucancle = popucancle;
    this.popuconfirm = popuconfirm;
    this.popumima = popumima;
    this.popumoney = popumoney;
    this.soldbuy = soldbuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuplayoutMimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuplayoutMimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popuplayout_mima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuplayoutMimaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed lookup; with
    // jytishi and popucancle present but popuconfirm absent, the message ends in id/popuconfirm
    // and popumima is never searched.
    missingId: {
      id = R.id.jytishi;
      TextView jytishi = ViewBindings.findChildViewById(rootView, id);
      if (jytishi == null) {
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

      id = R.id.popumima;
      EditText popumima = ViewBindings.findChildViewById(rootView, id);
      if (popumima == null) {
        break missingId;
      }

      id = R.id.popumoney;
      TextView popumoney = ViewBindings.findChildViewById(rootView, id);
      if (popumoney == null) {
        break missingId;
      }

      id = R.id.soldbuy;
      TextView soldbuy = ViewBindings.findChildViewById(rootView, id);
      if (soldbuy == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast assumes the layout's top element
      // is a LinearLayout.
      return new PopuplayoutMimaBinding((LinearLayout) rootView, jytishi, popucancle, popuconfirm,
          popumima, popumoney, soldbuy);
    }
    // Runs only after a break, turning the numeric ID into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
