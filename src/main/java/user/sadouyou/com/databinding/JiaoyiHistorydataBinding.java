/*
 * Binds the jiaoyi_historydata layout: a root ConstraintLayout, plus a LinearLayout, a ScrollView
 * and six TextViews found beneath it. bind looks each one up in a fixed order and constructs the
 * instance only when all eight are present; at the first absent id it throws a
 * NullPointerException carrying that id's resource name. The two inflate overloads inflate the
 * layout detached, optionally add it to a parent, and delegate to bind.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JiaoyiHistorydataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView titlehuigou;

  @NonNull
  public final TextView titletongji;

  @NonNull
  public final TextView titletongjimore;

  @NonNull
  public final TextView titlexiaohui;

  @NonNull
  public final TextView txtnote;

  @NonNull
  public final TextView udate;

  /**
   * Private; six of the parameters are TextView, so the call in bind must keep this exact order or
   * the fields would silently point at the wrong views.
   */
  private JiaoyiHistorydataBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ScrollView scroll, @NonNull TextView titlehuigou, @NonNull TextView titletongji,
      @NonNull TextView titletongjimore, @NonNull TextView titlexiaohui, @NonNull TextView txtnote,
      @NonNull TextView udate) {
    this.rootView = rootView;
    this.bg = bg;
    this.scroll = scroll;
    this.titlehuigou = titlehuigou;
    this.titletongji = titletongji;
    this.titletongjimore = titletongjimore;
    this.titlexiaohui = titlexiaohui;
    this.txtnote = txtnote;
    this.udate = udate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaoyiHistorydataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoyiHistorydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.jiaoyi_historydata, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoyiHistorydataBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Order decides the report: with titlehuigou and udate both absent, titlehuigou is named and
      // the later lookups never run.
      id = R.id.titlehuigou;
      TextView titlehuigou = ViewBindings.findChildViewById(rootView, id);
      if (titlehuigou == null) {
        break missingId;
      }

      id = R.id.titletongji;
      TextView titletongji = ViewBindings.findChildViewById(rootView, id);
      if (titletongji == null) {
        break missingId;
      }

      id = R.id.titletongjimore;
      TextView titletongjimore = ViewBindings.findChildViewById(rootView, id);
      if (titletongjimore == null) {
        break missingId;
      }

      id = R.id.titlexiaohui;
      TextView titlexiaohui = ViewBindings.findChildViewById(rootView, id);
      if (titlexiaohui == null) {
        break missingId;
      }

      id = R.id.txtnote;
      TextView txtnote = ViewBindings.findChildViewById(rootView, id);
      if (txtnote == null) {
        break missingId;
      }

      id = R.id.udate;
      TextView udate = ViewBindings.findChildViewById(rootView, id);
      if (udate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new JiaoyiHistorydataBinding((ConstraintLayout) rootView, bg, scroll, titlehuigou,
          titletongji, titletongjimore, titlexiaohui, txtnote, udate);
    }
    // getResourceName gives the package:type/entry form, such as user.sadouyou.com:id/udate when
    // udate is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
