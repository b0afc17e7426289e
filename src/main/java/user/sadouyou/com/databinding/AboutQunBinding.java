/*
 * Gives typed access to the about_qun layout: a LinearLayout bg, a GridLayout gridpic1, a TextView
 * note and a ScrollView scroll. inflate expands R.layout.about_qun and passes it to bind. bind
 * resolves the four views in order and either returns them together or throws a
 * NullPointerException naming the first absent id.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class AboutQunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final GridLayout gridpic1;

  @NonNull
  public final TextView note;

  @NonNull
  public final ScrollView scroll;

  private AboutQunBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull GridLayout gridpic1, @NonNull TextView note, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.gridpic1 = gridpic1;
    this.note = note;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutQunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached, so the parent only supplies layout params; it is added
   * afterwards, and a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static AboutQunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_qun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutQunBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every search, so whichever lookup fails leaves its id behind for the
    // error below.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.gridpic1;
      GridLayout gridpic1 = ViewBindings.findChildViewById(rootView, id);
      if (gridpic1 == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Casting the root assumes about_qun's top view is a ConstraintLayout, and any other type
      // throws ClassCastException.
      return new AboutQunBinding((ConstraintLayout) rootView, bg, gridpic1, note, scroll);
    }
    // Only a break reaches here; the resource name of the missing id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
