/*
 * Gives typed access to the views of the app_update layout. inflate builds the view tree without
 * attaching it, adds it to a parent if asked, and passes it to bind. bind looks up each of eight
 * required child views by ID before calling the private constructor, so a binding exists only when
 * every view was found. Callers then read views through the final fields and the ConstraintLayout
 * root through getRoot.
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

public final class AppUpdateBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is the one accessor the ViewBinding interface
   * declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView note;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtupdateurl;

  @NonNull
  public final TextView versionnew;

  @NonNull
  public final TextView versionold;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView yinsi;

  private AppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView note, @NonNull ScrollView scroll, @NonNull TextView txtupdateurl,
      @NonNull TextView versionnew, @NonNull TextView versionold, @NonNull TextView xieyi,
      @NonNull TextView yinsi) {
    this.rootView = rootView;
    this.bg = bg;
    this.note = note;
    this.scroll = scroll;
    this.txtupdateurl = txtupdateurl;
    this.versionnew = versionnew;
    this.versionold = versionold;
    this.xieyi = xieyi;
    this.yinsi = yinsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must add
    // it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater take layout parameters
    // from the parent without adding the view. The add below is explicit, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding that view's ID.
    int id;
    // Lookups run in field order, so when several views are absent the message names the first.
    // For example, with note and scroll both missing, id still holds R.id.note at the break.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      id = R.id.txtupdateurl;
      TextView txtupdateurl = ViewBindings.findChildViewById(rootView, id);
      if (txtupdateurl == null) {
        break missingId;
      }

      id = R.id.versionnew;
      TextView versionnew = ViewBindings.findChildViewById(rootView, id);
      if (versionnew == null) {
        break missingId;
      }

      id = R.id.versionold;
      TextView versionold = ViewBindings.findChildViewById(rootView, id);
      if (versionold == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.yinsi;
      TextView yinsi = ViewBindings.findChildViewById(rootView, id);
      if (yinsi == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a ConstraintLayout, so bind accepts
      // only a root shaped like this layout.
      return new AppUpdateBinding((ConstraintLayout) rootView, bg, note, scroll, txtupdateurl,
          versionnew, versionold, xieyi, yinsi);
    }
    // Reached only through a break. getResourceName turns the numeric ID into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
