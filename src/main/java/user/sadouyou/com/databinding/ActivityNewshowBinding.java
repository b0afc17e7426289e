/*
 * Gives typed access to the views of the activity_newshow layout, so no code looks them up by id
 * at each use. Both inflate overloads end in bind, and bind can also be called on a root the
 * caller inflated itself. bind resolves the seven child views once, in a fixed order, and passes
 * them with the root to the private constructor, so every field is non-null once an instance
 * exists. A root that lacks any of those ids makes bind throw instead of returning a partial
 * binding.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityNewshowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its ConstraintLayout type comes from the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btnclose;

  @NonNull
  public final TextView clicknum;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView note;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView title;

  private ActivityNewshowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btnclose, @NonNull TextView clicknum, @NonNull TextView date,
      @NonNull TextView note, @NonNull ScrollView scroll, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnclose = btnclose;
    this.clicknum = clicknum;
    this.date = date;
    this.note = note;
    this.scroll = scroll;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because LayoutInflater would then return parent rather than
    // the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_newshow, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewshowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnclose;
      ImageView btnclose = ViewBindings.findChildViewById(rootView, id);
      if (btnclose == null) {
        break missingId;
      }

      id = R.id.clicknum;
      TextView clicknum = ViewBindings.findChildViewById(rootView, id);
      if (clicknum == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityNewshowBinding((ConstraintLayout) rootView, bg, btnclose, clicknum, date,
          note, scroll, title);
    }
    // id still holds the first failed lookup: if bg and btnclose are found but clicknum is not,
    // the message names clicknum's resource even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
