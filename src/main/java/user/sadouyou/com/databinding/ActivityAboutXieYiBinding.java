/*
 * Gives named, typed access to the three views in the activity_about_xie_yi layout: bg as a
 * LinearLayout, note as a WebView and scroll as a ScrollView, all below a ConstraintLayout root.
 * inflate builds the view tree and passes its root to bind, and bind can also be called directly
 * on a tree inflated elsewhere. Either way, a holder exists only once every id has been found, and
 * getRoot hands back the same root that bind received.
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

public final class ActivityAboutXieYiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final WebView note;

  @NonNull
  public final ScrollView scroll;

  private ActivityAboutXieYiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bg, @NonNull WebView note, @NonNull ScrollView scroll) {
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
  public static ActivityAboutXieYiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutXieYiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_xie_yi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutXieYiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. So if both note and scroll are
      // absent, only note is named in the exception.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutXieYiBinding((ConstraintLayout) rootView, bg, note, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
