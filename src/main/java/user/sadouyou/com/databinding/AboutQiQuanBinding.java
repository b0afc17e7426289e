/*
 * Gives typed access to the about_qi_quan layout: a LinearLayout bg, a WebView note and a
 * ScrollView scroll. inflate expands R.layout.about_qi_quan and passes it to bind, which resolves
 * the three views in order and throws with the first missing id.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class AboutQiQuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final WebView note;

  @NonNull
  public final ScrollView scroll;

  private AboutQiQuanBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull WebView note, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.note = note;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutQiQuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent when asked; parent may be null only
   * when attachToParent is false.
   */
  @NonNull
  public static AboutQiQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_qi_quan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutQiQuanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so on a break id holds the view that was not found.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.note;
      WebView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Succeeds only when all three views exist; the cast requires the layout root to be a
      // ConstraintLayout.
      return new AboutQiQuanBinding((ConstraintLayout) rootView, bg, note, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
