/*
 * Holds typed references to the views of the zhuche layout so callers reach them without repeated
 * lookups. The inflate methods build the view tree from R.layout.zhuche and pass its root to bind.
 * bind looks up each of the fourteen child views by ID and constructs the binding only once every
 * one is found. The first ID that cannot be found ends the lookup with a NullPointerException
 * naming that resource.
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

public final class ZhucheBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; kept private so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView btnlogin;

  @NonNull
  public final TextView getlianzhenma;

  @NonNull
  public final EditText lianzhenma;

  @NonNull
  public final EditText mima;

  @NonNull
  public final ImageView mimaShowHide;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout showtuijianrensign;

  @NonNull
  public final CheckBox tongyi;

  @NonNull
  public final EditText tuijianren;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView yinsi;

  @NonNull
  public final TextView zhuche;

  /**
   * Private so that instances only come from bind, which guarantees that every argument was found
   * and is non-null.
   */
  private ZhucheBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView btnlogin, @NonNull TextView getlianzhenma, @NonNull EditText lianzhenma,
      @NonNull EditText mima, @NonNull ImageView mimaShowHide, @NonNull EditText mobile,
      @NonNull ScrollView scroll, @NonNull LinearLayout showtuijianrensign, @NonNull CheckBox tongyi,
      @NonNull EditText tuijianren, @NonNull TextView xieyi, @NonNull TextView yinsi,
      @NonNull TextView zhuche) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnlogin = btnlogin;
    this.getlianzhenma = getlianzhenma;
    this.lianzhenma = lianzhenma;
    this.mima = mima;
    this.mimaShowHide = mimaShowHide;
    this.mobile = mobile;
    this.scroll = scroll;
    this.showtuijianrensign = showtuijianrensign;
    this.tongyi = tongyi;
    this.tuijianren = tuijianren;
    this.xieyi = xieyi;
    this.yinsi = yinsi;
    this.zhuche = zhuche;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ZhucheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhucheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching, even when a parent is given, so the parent is only used
    // to generate matching layout params; attaching is done explicitly below when requested.
    View root = inflater.inflate(R.layout.zhuche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, not only one created by inflate, as long as it holds
   * every required ID.
   */
  @NonNull
  public static ZhucheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so when a break leaves the labeled block, id
    // still names the view that was missing. Success returns from inside the block, so the code
    // after it runs only on failure.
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

      id = R.id.getlianzhenma;
      TextView getlianzhenma = ViewBindings.findChildViewById(rootView, id);
      if (getlianzhenma == null) {
        break missingId;
      }

      id = R.id.lianzhenma;
      EditText lianzhenma = ViewBindings.findChildViewById(rootView, id);
      if (lianzhenma == null) {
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

      id = R.id.showtuijianrensign;
      LinearLayout showtuijianrensign = ViewBindings.findChildViewById(rootView, id);
      if (showtuijianrensign == null) {
        break missingId;
      }

      id = R.id.tongyi;
      CheckBox tongyi = ViewBindings.findChildViewById(rootView, id);
      if (tongyi == null) {
        break missingId;
      }

      id = R.id.tuijianren;
      EditText tuijianren = ViewBindings.findChildViewById(rootView, id);
      if (tuijianren == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ZhucheBinding((ConstraintLayout) rootView, bg, btnlogin, getlianzhenma,
          lianzhenma, mima, mimaShowHide, mobile, scroll, showtuijianrensign, tongyi, tuijianren,
          xieyi, yinsi, zhuche);
    }
    // The resource name is looked up only on failure, so the message shows the full resource name
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
