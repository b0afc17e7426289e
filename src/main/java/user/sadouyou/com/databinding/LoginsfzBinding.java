/*
 * Binds the loginsfz layout: inflate creates the tree from R.layout.loginsfz, and bind finds five
 * child views, one EditText among them, then stores them with the ConstraintLayout root in a
 * holder whose fields never change.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class LoginsfzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView btnlogin;

  /**
   * A ScrollView in this layout, so the lookup in bind is typed ScrollView and a different widget
   * under this id fails the assignment with ClassCastException.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final EditText sfznum;

  @NonNull
  public final TextView zhuche;

  private LoginsfzBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView btnlogin, @NonNull ScrollView scroll, @NonNull EditText sfznum,
      @NonNull TextView zhuche) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnlogin = btnlogin;
    this.scroll = scroll;
    this.sfznum = sfznum;
    this.zhuche = zhuche;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginsfzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginsfzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so a true value with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.loginsfz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginsfzBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Five lookups in the order bg, btnlogin, scroll, sfznum, zhuche; with sfznum and zhuche both
    // absent, the message names sfznum.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnlogin;
      TextView btnlogin = ViewBindings.findChildViewById(rootView, id);
      if (btnlogin == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sfznum;
      EditText sfznum = ViewBindings.findChildViewById(rootView, id);
      if (sfznum == null) {
        break missingId;
      }

      id = R.id.zhuche;
      TextView zhuche = ViewBindings.findChildViewById(rootView, id);
      if (zhuche == null) {
        break missingId;
      }

      // Every lookup above passed, so all five arguments are non-null; the root cast can still
      // throw if the layout root is not a ConstraintLayout.
      return new LoginsfzBinding((ConstraintLayout) rootView, bg, btnlogin, scroll, sfznum, zhuche);
    }
    // A resource name such as :id/sfznum, used so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
