/*
 * Collects the ten child views of the activity_gong_dan_show layout into one holder: five
 * TextViews, three LinearLayouts, a GridLayout and a ScrollView under a ConstraintLayout root.
 * inflate builds the tree and delegates to bind, which looks each id up in turn among the root's
 * descendants. A holder is made only when all ten lookups succeed; the first failed lookup ends
 * the search and becomes an exception naming that id. Because the fields are public and final,
 * callers read the views straight off the holder with no further lookups.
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

public final class ActivityGongDanShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adddate;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView enddate;

  /**
   * Typed as GridLayout, so the view with id gridpic must be a GridLayout. Otherwise bind fails
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final GridLayout gridpic;

  @NonNull
  public final LinearLayout huifu;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView renote;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout typelayout;

  @NonNull
  public final TextView typename;

  /**
   * Private: instances come only from bind, after every view has been checked for null.
   */
  private ActivityGongDanShowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adddate,
      @NonNull LinearLayout bg, @NonNull TextView enddate, @NonNull GridLayout gridpic,
      @NonNull LinearLayout huifu, @NonNull TextView note, @NonNull TextView renote,
      @NonNull ScrollView scroll, @NonNull LinearLayout typelayout, @NonNull TextView typename) {
    this.rootView = rootView;
    this.adddate = adddate;
    this.bg = bg;
    this.enddate = enddate;
    this.gridpic = gridpic;
    this.huifu = huifu;
    this.note = note;
    this.renote = renote;
    this.scroll = scroll;
    this.typelayout = typelayout;
    this.typename = typename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGongDanShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGongDanShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. When attachToParent is true, addView
    // below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gong_dan_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGongDanShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Order matters only for the message. With both note and typename absent, the check for note
      // runs first, so the exception names note.
      id = R.id.adddate;
      TextView adddate = ViewBindings.findChildViewById(rootView, id);
      if (adddate == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.enddate;
      TextView enddate = ViewBindings.findChildViewById(rootView, id);
      if (enddate == null) {
        break missingId;
      }

      id = R.id.gridpic;
      GridLayout gridpic = ViewBindings.findChildViewById(rootView, id);
      if (gridpic == null) {
        break missingId;
      }

      id = R.id.huifu;
      LinearLayout huifu = ViewBindings.findChildViewById(rootView, id);
      if (huifu == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.renote;
      TextView renote = ViewBindings.findChildViewById(rootView, id);
      if (renote == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.typelayout;
      LinearLayout typelayout = ViewBindings.findChildViewById(rootView, id);
      if (typelayout == null) {
        break missingId;
      }

      id = R.id.typename;
      TextView typename = ViewBindings.findChildViewById(rootView, id);
      if (typename == null) {
        break missingId;
      }

      return new ActivityGongDanShowBinding((ConstraintLayout) rootView, adddate, bg, enddate,
          gridpic, huifu, note, renote, scroll, typelayout, typename);
    }
    // Resolves the id kept from the failing step to its package:id/name text, so the
    // NullPointerException tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
