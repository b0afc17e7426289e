/*
 * Gives typed access to the about_app layout so callers can reach its six LinearLayouts without
 * calling findViewById. inflate expands R.layout.about_app and passes the view to bind, which
 * looks up each id in turn and returns an instance only when all of them are found. getRoot hands
 * back the ConstraintLayout root for setContentView or for adding to a parent.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class AboutAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutgongsi;

  @NonNull
  public final LinearLayout aboutupdate;

  @NonNull
  public final LinearLayout aboutxieyi;

  @NonNull
  public final LinearLayout aboutyinsi;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout scroll;

  /**
   * Private: instances come only from bind, which has already checked every view for null.
   */
  private AboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutgongsi,
      @NonNull LinearLayout aboutupdate, @NonNull LinearLayout aboutxieyi,
      @NonNull LinearLayout aboutyinsi, @NonNull LinearLayout bg, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.aboutgongsi = aboutgongsi;
    this.aboutupdate = aboutupdate;
    this.aboutxieyi = aboutxieyi;
    this.aboutyinsi = aboutyinsi;
    this.bg = bg;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so the parent's
   * layout params still apply. When attachToRoot is true, root must be non-null or addView throws.
   */
  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    View root_ = inflater.inflate(R.layout.about_app, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the listed order, and id always holds the one being tried, so the first
    // absent view breaks out with its id ready for the message below.
    missingId: {
      id = R.id.aboutgongsi;
      LinearLayout aboutgongsi = ViewBindings.findChildViewById(rootView, id);
      if (aboutgongsi == null) {
        break missingId;
      }

      id = R.id.aboutupdate;
      LinearLayout aboutupdate = ViewBindings.findChildViewById(rootView, id);
      if (aboutupdate == null) {
        break missingId;
      }

      id = R.id.aboutxieyi;
      LinearLayout aboutxieyi = ViewBindings.findChildViewById(rootView, id);
      if (aboutxieyi == null) {
        break missingId;
      }

      id = R.id.aboutyinsi;
      LinearLayout aboutyinsi = ViewBindings.findChildViewById(rootView, id);
      if (aboutyinsi == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast assumes about_app's top view is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new AboutAppBinding((ConstraintLayout) rootView, aboutgongsi, aboutupdate, aboutxieyi,
          aboutyinsi, bg, scroll);
    }
    // Reached only by a break. getResourceName turns the numeric id into its resource name, so a
    // missing scroll is reported by its R.id.scroll name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
