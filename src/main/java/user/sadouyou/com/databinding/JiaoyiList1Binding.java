/*
 * Binds the jiaoyi_list1 layout, whose root is a LinearLayout rather than a ConstraintLayout, and
 * the two TextViews dobutton and num found beneath it; bind fails with the first missing id's
 * name.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JiaoyiList1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dobutton;

  @NonNull
  public final TextView num;

  private JiaoyiList1Binding(@NonNull LinearLayout rootView, @NonNull TextView dobutton,
      @NonNull TextView num) {
    this.rootView = rootView;
    this.dobutton = dobutton;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout to match this layout's root, so callers can use LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static JiaoyiList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoyiList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; attaching happens on the next lines only
    // when asked.
    View root = inflater.inflate(R.layout.jiaoyi_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoyiList1Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If dobutton is absent, id still holds R.id.dobutton after the break, and num is never looked
    // up.
    missingId: {
      id = R.id.dobutton;
      TextView dobutton = ViewBindings.findChildViewById(rootView, id);
      if (dobutton == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here
      // after both lookups pass.
      return new JiaoyiList1Binding((LinearLayout) rootView, dobutton, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
