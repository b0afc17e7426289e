/*
 * Inflates the toptitle layout and keeps typed references to its LinearLayout root, an ImageView
 * and two other children. Either inflate overload ends in bind, which resolves btngoto, titlename
 * and topline by id, in that order. It returns an instance only when all three are found and
 * throws NullPointerException for the first one missing.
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

public final class ToptitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btngoto;

  @NonNull
  public final TextView titlename;

  @NonNull
  public final LinearLayout topline;

  private ToptitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView btngoto,
      @NonNull TextView titlename, @NonNull LinearLayout topline) {
    this.rootView = rootView;
    this.btngoto = btngoto;
    this.titlename = titlename;
    this.topline = topline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToptitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToptitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that only attachToParent decides attachment. Passing true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.toptitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToptitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btngoto;
      // Each lookup is typed by its local variable. A null stops the sequence, leaving id at that
      // step, so a missing titlename means topline is never checked.
      ImageView btngoto = ViewBindings.findChildViewById(rootView, id);
      if (btngoto == null) {
        break missingId;
      }

      id = R.id.titlename;
      TextView titlename = ViewBindings.findChildViewById(rootView, id);
      if (titlename == null) {
        break missingId;
      }

      id = R.id.topline;
      LinearLayout topline = ViewBindings.findChildViewById(rootView, id);
      if (topline == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ToptitleBinding((LinearLayout) rootView, btngoto, titlename, topline);
    }
    // Converts the failing id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
