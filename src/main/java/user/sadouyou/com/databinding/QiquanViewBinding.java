/*
 * Wraps the qiquan_view layout, exposing its ConstraintLayout root, two LinearLayouts, a ListView
 * and three TextViews as final fields. Both inflate overloads hand the inflated root to bind. bind
 * looks up the six children in field order and calls the constructor only if all of them are
 * present, so every field is non-null once an instance exists.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class QiquanViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  /**
   * Only the ListView reference is held. The rows it shows depend on whatever adapter a caller
   * sets on it.
   */
  @NonNull
  public final ListView qqblist;

  /**
   * A LinearLayout here, although QiquanShenjiBinding binds the same scroll id as a ScrollView.
   * Code shared between the two screens cannot assume one type.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView titleduihuan;

  @NonNull
  public final TextView titleshenji;

  @NonNull
  public final TextView titleview;

  private QiquanViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView qqblist, @NonNull LinearLayout scroll, @NonNull TextView titleduihuan,
      @NonNull TextView titleshenji, @NonNull TextView titleview) {
    this.rootView = rootView;
    this.bg = bg;
    this.qqblist = qqblist;
    this.scroll = scroll;
    this.titleduihuan = titleduihuan;
    this.titleshenji = titleshenji;
    this.titleview = titleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QiquanViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QiquanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.qiquan_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static QiquanViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.qqblist;
      ListView qqblist = ViewBindings.findChildViewById(rootView, id);
      if (qqblist == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titleduihuan;
      TextView titleduihuan = ViewBindings.findChildViewById(rootView, id);
      if (titleduihuan == null) {
        break missingId;
      }

      id = R.id.titleshenji;
      TextView titleshenji = ViewBindings.findChildViewById(rootView, id);
      if (titleshenji == null) {
        break missingId;
      }

      id = R.id.titleview;
      TextView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded.
      return new QiquanViewBinding((ConstraintLayout) rootView, bg, qqblist, scroll, titleduihuan,
          titleshenji, titleview);
    }
    // Example: if qqblist and titleview are both missing, only qqblist is named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
