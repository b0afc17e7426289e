/*
 * Wraps a form layout rooted in a ConstraintLayout and exposes eight child views: three text
 * fields, two text views, an image view, a scroll view and a LinearLayout. Both inflate overloads
 * lead to bind, which looks up each id in alphabetical field order and stops at the first one not
 * found. On success, bind returns one holder whose final public fields keep the same view
 * instances for its whole life. No view is looked up again later.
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

public final class WangjimimaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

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
  public final TextView zhuche;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned non-null,
   * so no field can be null on an instance.
   */
  private WangjimimaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView getlianzhenma, @NonNull EditText lianzhenma, @NonNull EditText mima,
      @NonNull ImageView mimaShowHide, @NonNull EditText mobile, @NonNull ScrollView scroll,
      @NonNull TextView zhuche) {
    this.rootView = rootView;
    this.bg = bg;
    this.getlianzhenma = getlianzhenma;
    this.lianzhenma = lianzhenma;
    this.mima = mima;
    this.mimaShowHide = mimaShowHide;
    this.mobile = mobile;
    this.scroll = scroll;
    this.zhuche = zhuche;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WangjimimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WangjimimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // deferred to the addView call, which keeps the return value the layout root.
    View root = inflater.inflate(R.layout.wangjimima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WangjimimaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path while id still holds
    // the failing resource. For example, if mima and mobile are both absent, id equals R.id.mima
    // when the break fires, and mobile is never queried.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      id = R.id.zhuche;
      TextView zhuche = ViewBindings.findChildViewById(rootView, id);
      if (zhuche == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here rather than the missing-view exception.
      return new WangjimimaBinding((ConstraintLayout) rootView, bg, getlianzhenma, lianzhenma, mima,
          mimaShowHide, mobile, scroll, zhuche);
    }
    // Reached only through a break, so id always holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
