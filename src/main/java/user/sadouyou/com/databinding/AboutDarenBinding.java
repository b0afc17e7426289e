/*
 * Gives typed access to the about_daren layout: two LinearLayouts, bg and scroll, and three
 * TextViews, huofen, xingji and zhitui. inflate expands R.layout.about_daren and passes the result
 * to bind. bind returns an instance only when all five views are found, and otherwise throws with
 * the first missing id.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class AboutDarenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView huofen;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView xingji;

  @NonNull
  public final TextView zhitui;

  /**
   * Reachable only through bind, so every field is non-null once constructed.
   */
  private AboutDarenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView huofen, @NonNull LinearLayout scroll, @NonNull TextView xingji,
      @NonNull TextView zhitui) {
    this.rootView = rootView;
    this.bg = bg;
    this.huofen = huofen;
    this.scroll = scroll;
    this.xingji = xingji;
    this.zhitui = zhitui;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDarenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; attaching happens afterwards through addView,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AboutDarenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_daren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDarenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before searching, so breaking out leaves id naming exactly the
    // view that was absent; later views are not searched.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.huofen;
      TextView huofen = ViewBindings.findChildViewById(rootView, id);
      if (huofen == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.xingji;
      TextView xingji = ViewBindings.findChildViewById(rootView, id);
      if (xingji == null) {
        break missingId;
      }

      id = R.id.zhitui;
      TextView zhitui = ViewBindings.findChildViewById(rootView, id);
      if (zhitui == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type in about_daren fails here
      // with ClassCastException rather than the null check.
      return new AboutDarenBinding((ConstraintLayout) rootView, bg, huofen, scroll, xingji, zhitui);
    }
    // Only a failed lookup reaches this point, and the error names the missing view by its
    // resource name, for example the name of R.id.xingji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
