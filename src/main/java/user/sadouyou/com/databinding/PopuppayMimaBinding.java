/*
 * Binds popuppay_mima, a LinearLayout root holding an ImageView, two TextViews and an EditText.
 * bind finds those four children by ID and uses the root itself as the bg field, so bg and getRoot
 * return the same object. Creation goes through the inflate overloads or bind, and a missing child
 * ends in a NullPointerException naming its ID.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class PopuppayMimaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView mimaShowHide;

  @NonNull
  public final TextView popucancle;

  @NonNull
  public final TextView popuconfirm;

  /**
   * Assigned from a lookup typed EditText, so the view under R.id.popumima must be an EditText or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final EditText popumima;

  private PopuppayMimaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView mimaShowHide, @NonNull TextView popucancle, @NonNull TextView popuconfirm,
      @NonNull EditText popumima) {
    this.rootView = rootView;
    this.bg = bg;
    this.mimaShowHide = mimaShowHide;
    this.popucancle = popucancle;
    this.popuconfirm = popuconfirm;
    this.popumima = popumima;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuppayMimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuppayMimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popuppay_mima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuppayMimaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bg is taken from the root instead of being looked up, because findChildViewById searches
      // only below rootView; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout bg = (LinearLayout) rootView;

      // First of four ordered checks; if mima_show_hide is absent, no other child is tried and the
      // message names mima_show_hide.
      id = R.id.mima_show_hide;
      ImageView mimaShowHide = ViewBindings.findChildViewById(rootView, id);
      if (mimaShowHide == null) {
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

      // The root appears twice, as rootView and as bg, since both refer to the same LinearLayout.
      return new PopuppayMimaBinding((LinearLayout) rootView, bg, mimaShowHide, popucancle,
          popuconfirm, popumima);
    }
    // Only reached through a break, with id holding the ID of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
