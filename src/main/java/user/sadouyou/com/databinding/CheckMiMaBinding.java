/*
 * Gives typed access to the six required child views of the check_mi_ma layout. inflate creates
 * the tree from the layout and always passes it to bind. bind checks that every view is present
 * before building the instance, and throws on the first one missing. The views are exposed as
 * final fields set once in the private constructor, with the ConstraintLayout root exposed through
 * getRoot.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class CheckMiMaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView mimaShowHide;

  @NonNull
  public final TextView note1;

  @NonNull
  public final TextView popuconfirm;

  @NonNull
  public final EditText popumima;

  @NonNull
  public final ScrollView scroll;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CheckMiMaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView mimaShowHide, @NonNull TextView note1, @NonNull TextView popuconfirm,
      @NonNull EditText popumima, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.mimaShowHide = mimaShowHide;
    this.note1 = note1;
    this.popuconfirm = popuconfirm;
    this.popumima = popumima;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckMiMaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckMiMaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, because the add happens on the
    // next lines. A true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.check_mi_ma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckMiMaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding that view's ID.
    int id;
    // The checks stop at the first absent view. For example, if popumima and scroll are both
    // missing, the exception reports popumima because its ID was assigned first.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.mima_show_hide;
      ImageView mimaShowHide = ViewBindings.findChildViewById(rootView, id);
      if (mimaShowHide == null) {
        break missingId;
      }

      id = R.id.note1;
      TextView note1 = ViewBindings.findChildViewById(rootView, id);
      if (note1 == null) {
        break missingId;
      }

      id = R.id.popuconfirm;
      TextView popuconfirm = ViewBindings.findChildViewById(rootView, id);
      if (popuconfirm == null) {
        break missingId;
      }

      id = R.id.popumima;
      // The declared type must match the element in the layout. A layout that puts a different
      // widget type under this ID fails with ClassCastException on assignment, not with the
      // missing-view message.
      EditText popumima = ViewBindings.findChildViewById(rootView, id);
      if (popumima == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree with any other root type throws
      // ClassCastException.
      return new CheckMiMaBinding((ConstraintLayout) rootView, bg, mimaShowHide, note1, popuconfirm,
          popumima, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
