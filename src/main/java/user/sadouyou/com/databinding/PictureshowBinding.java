/*
 * Binds the pictureshow layout: a ConstraintLayout root with an ImageSwitcher, a TextView and a
 * LinearLayout. Both inflate overloads build the tree and call bind. bind finds the three children
 * in order, throws naming the first missing one, and otherwise stores them in final fields.
 * Callers use getRoot for the whole tree and the fields for its parts.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class PictureshowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageSwitcher imageswitch;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout rndbg;

  private PictureshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageSwitcher imageswitch, @NonNull TextView number, @NonNull LinearLayout rndbg) {
    this.rootView = rootView;
    this.imageswitch = imageswitch;
    this.number = number;
    this.rndbg = rndbg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, which bind needs; passing true would hand back the
    // parent instead.
    View root = inflater.inflate(R.layout.pictureshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureshowBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the ID that was not found.
    int id;
    // Order is imageswitch, number, rndbg. A break leaves id on the child that failed, so a
    // missing number is reported even when rndbg is missing too.
    missingId: {
      id = R.id.imageswitch;
      ImageSwitcher imageswitch = ViewBindings.findChildViewById(rootView, id);
      if (imageswitch == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rndbg;
      LinearLayout rndbg = ViewBindings.findChildViewById(rootView, id);
      if (rndbg == null) {
        break missingId;
      }

      // Only reached when all three are found; the root must be a ConstraintLayout for the cast.
      return new PictureshowBinding((ConstraintLayout) rootView, imageswitch, number, rndbg);
    }
    // The failing ID is turned into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
