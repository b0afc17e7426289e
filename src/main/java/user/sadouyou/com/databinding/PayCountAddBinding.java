/*
 * Binds the pay_count_add layout: a ConstraintLayout root with two EditText inputs, two TextViews
 * and two LinearLayouts. inflate builds the tree and delegates to bind. bind resolves the six
 * children in order and either returns a filled binding or throws, naming the first child it could
 * not find. Callers reach the root through getRoot and the children through the public final
 * fields.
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

public final class PayCountAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  /**
   * In this layout the view with ID scroll is held as a LinearLayout, not a ScrollView. The view
   * under that ID must have this type, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView truename;

  @NonNull
  public final EditText yinghangka;

  @NonNull
  public final EditText yinghangname;

  private PayCountAddBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull LinearLayout scroll, @NonNull TextView truename,
      @NonNull EditText yinghangka, @NonNull EditText yinghangname) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.scroll = scroll;
    this.truename = truename;
    this.yinghangka = yinghangka;
    this.yinghangname = yinghangname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayCountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the inflated root itself, not the parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.pay_count_add, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayCountAddBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the ID that was not found.
    int id;
    // Every lookup first stores its ID in id. A break therefore leaves id on the missing child: if
    // truename is absent, for instance, yinghangka and yinghangname are skipped and truename is
    // named in the exception.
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

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.truename;
      TextView truename = ViewBindings.findChildViewById(rootView, id);
      if (truename == null) {
        break missingId;
      }

      id = R.id.yinghangka;
      EditText yinghangka = ViewBindings.findChildViewById(rootView, id);
      if (yinghangka == null) {
        break missingId;
      }

      id = R.id.yinghangname;
      EditText yinghangname = ViewBindings.findChildViewById(rootView, id);
      if (yinghangname == null) {
        break missingId;
      }

      // Only reached with all six children found; a root that is not a ConstraintLayout fails the
      // cast here.
      return new PayCountAddBinding((ConstraintLayout) rootView, bg, dofunction, scroll, truename,
          yinghangka, yinghangname);
    }
    // The numeric ID is resolved to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
