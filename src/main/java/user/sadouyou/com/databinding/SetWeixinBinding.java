/*
 * Inflates the set_weixin layout and keeps typed references to its root ConstraintLayout and four
 * child views, so callers reach them without casting. Both inflate overloads end in bind, which
 * looks up each child by id and builds the instance. Callers that inflated the view themselves can
 * call bind directly. Every field is final and set once in the private constructor, so an instance
 * always points at the same view tree.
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

public final class SetWeixinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final EditText weixin;

  private SetWeixinBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull LinearLayout scroll, @NonNull EditText weixin) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.scroll = scroll;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetWeixinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached;
    // use the three-argument form when the root will live inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetWeixinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it without adding it. Adding happens only when attachToParent is true. A true flag with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.set_weixin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetWeixinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      // Lookups run in the order bg, dofunction, scroll, weixin. If bg and dofunction exist but
      // scroll does not, id ends as R.id.scroll, weixin is never searched, and the error names
      // scroll.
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

      id = R.id.weixin;
      EditText weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new SetWeixinBinding((ConstraintLayout) rootView, bg, dofunction, scroll, weixin);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
