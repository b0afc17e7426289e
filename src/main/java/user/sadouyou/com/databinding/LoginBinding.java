/*
 * Binds the login layout to typed fields: inflate creates the tree from R.layout.login and bind
 * resolves eleven child views by id, among them two EditText fields, a CheckBox, an ImageView and
 * a ScrollView, before wrapping them with the ConstraintLayout root. Callers read and write the
 * views through the public final fields; the binding itself holds no other state and adds no
 * listeners.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView btnlogin;

  @NonNull
  public final EditText mima;

  /**
   * The field name is camel case while bind looks the view up as R.id.mima_show_hide.
   */
  @NonNull
  public final ImageView mimaShowHide;

  @NonNull
  public final EditText mobile;

  /**
   * Typed as ScrollView here, unlike the LinearLayout scroll in other layouts; bind's lookup uses
   * the same type, so a different widget under this id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final CheckBox tongyi;

  @NonNull
  public final TextView wangjimima;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView yinsi;

  @NonNull
  public final TextView zhuche;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView btnlogin, @NonNull EditText mima, @NonNull ImageView mimaShowHide,
      @NonNull EditText mobile, @NonNull ScrollView scroll, @NonNull CheckBox tongyi,
      @NonNull TextView wangjimima, @NonNull TextView xieyi, @NonNull TextView yinsi,
      @NonNull TextView zhuche) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnlogin = btnlogin;
    this.mima = mima;
    this.mimaShowHide = mimaShowHide;
    this.mobile = mobile;
    this.scroll = scroll;
    this.tongyi = tongyi;
    this.wangjimima = wangjimima;
    this.xieyi = xieyi;
    this.yinsi = yinsi;
    this.zhuche = zhuche;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached by the inflater; attachToParent is honoured by addView below, so
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The eleven lookups follow alphabetical id order; the first absent id, for example
    // R.id.tongyi, is what the error names even if later ones are also absent.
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

      id = R.id.mima;
      EditText mima = ViewBindings.findChildViewById(rootView, id);
      if (mima == null) {
        break missingId;
      }

      id = R.id.mima_show_hide;
      ImageView mimaShowHide = ViewBindings.findChildViewById(rootView, id);
      if (mimaShowHide == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tongyi;
      CheckBox tongyi = ViewBindings.findChildViewById(rootView, id);
      if (tongyi == null) {
        break missingId;
      }

      id = R.id.wangjimima;
      TextView wangjimima = ViewBindings.findChildViewById(rootView, id);
      if (wangjimima == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.yinsi;
      TextView yinsi = ViewBindings.findChildViewById(rootView, id);
      if (yinsi == null) {
        break missingId;
      }

      id = R.id.zhuche;
      TextView zhuche = ViewBindings.findChildViewById(rootView, id);
      if (zhuche == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all children were found, so a wrong
      // root type shows up only when every child exists.
      return new LoginBinding((ConstraintLayout) rootView, bg, btnlogin, mima, mimaShowHide, mobile,
          scroll, tongyi, wangjimima, xieyi, yinsi, zhuche);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
