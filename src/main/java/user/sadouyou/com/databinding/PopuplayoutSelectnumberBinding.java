/*
 * Binds popuplayout_selectnumber, a LinearLayout root with five TextViews, radio01 through
 * radio05. The inflate overloads create the view and pass it to bind. bind requires all five
 * children and otherwise throws a NullPointerException naming the first absent one.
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

public final class PopuplayoutSelectnumberBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view given to bind, not one of the five children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five option views are separate fields with no shared array, so code that treats them as a
   * group must name each one.
   */
  @NonNull
  public final TextView radio01;

  @NonNull
  public final TextView radio02;

  @NonNull
  public final TextView radio03;

  @NonNull
  public final TextView radio04;

  @NonNull
  public final TextView radio05;

  private PopuplayoutSelectnumberBinding(@NonNull LinearLayout rootView, @NonNull TextView radio01,
      @NonNull TextView radio02, @NonNull TextView radio03, @NonNull TextView radio04,
      @NonNull TextView radio05) {
    this.rootView = rootView;
    this.radio01 = radio01;
    this.radio02 = radio02;
    this.radio03 = radio03;
    this.radio04 = radio04;
    this.radio05 = radio05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuplayoutSelectnumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuplayoutSelectnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popuplayout_selectnumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuplayoutSelectnumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run from radio01 to radio05; if radio03 and radio05 are both absent, the break
      // happens at radio03, so only that name appears in the message and radio04 and radio05 are
      // never searched.
      id = R.id.radio01;
      TextView radio01 = ViewBindings.findChildViewById(rootView, id);
      if (radio01 == null) {
        break missingId;
      }

      id = R.id.radio02;
      TextView radio02 = ViewBindings.findChildViewById(rootView, id);
      if (radio02 == null) {
        break missingId;
      }

      id = R.id.radio03;
      TextView radio03 = ViewBindings.findChildViewById(rootView, id);
      if (radio03 == null) {
        break missingId;
      }

      id = R.id.radio04;
      TextView radio04 = ViewBindings.findChildViewById(rootView, id);
      if (radio04 == null) {
        break missingId;
      }

      id = R.id.radio05;
      TextView radio05 = ViewBindings.findChildViewById(rootView, id);
      if (radio05 == null) {
        break missingId;
      }

      // Reached only when all five were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new PopuplayoutSelectnumberBinding((LinearLayout) rootView, radio01, radio02, radio03,
          radio04, radio05);
    }
    // id still holds the failed lookup's ID here, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
