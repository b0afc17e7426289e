/*
 * Wraps the renzhen_mobilephone layout, exposing its ConstraintLayout root, two LinearLayouts, a
 * TextView and two EditTexts as final fields. Both inflate overloads pass the inflated root to
 * bind. bind looks up bg, dofunction, name, scroll and sfznum in that order, and builds the
 * instance only if every one is present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class RenzhenMobilephoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  /**
   * Holds the EditText view, not its text. Callers read the current input through it each time it
   * is needed.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout scroll;

  /**
   * The second EditText. Like name, it is bound by id only, and no input checks are applied here.
   */
  @NonNull
  public final EditText sfznum;

  private RenzhenMobilephoneBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull EditText name, @NonNull LinearLayout scroll,
      @NonNull EditText sfznum) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.name = name;
    this.scroll = scroll;
    this.sfznum = sfznum;
  }

  /**
   * Returns the ConstraintLayout given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenzhenMobilephoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenzhenMobilephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.renzhen_mobilephone, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static RenzhenMobilephoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.name;
      // The EditText type is enforced by the cast at this assignment, so a plain TextView with id
      // name throws ClassCastException.
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sfznum;
      EditText sfznum = ViewBindings.findChildViewById(rootView, id);
      if (sfznum == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new RenzhenMobilephoneBinding((ConstraintLayout) rootView, bg, dofunction, name, scroll,
          sfznum);
    }
    // Example: if name and sfznum are both missing, id holds R.id.name and only that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
