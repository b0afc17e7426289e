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

public final class FenHongBinding implements ViewBinding {
  /**
   * getRoot returns this; bind produces it by casting the inflated root, so the layout root must
   * be a ConstraintLayout or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView darenfenhong;

  @NonNull
  public final TextView daydaren;

  @NonNull
  public final TextView dayqyz;

  @NonNull
  public final TextView daysuochang;

  @NonNull
  public final TextView daytgz;

  @NonNull
  public final TextView dayydz;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView mydaren;

  @NonNull
  public final TextView myqyz;

  @NonNull
  public final TextView mysuochang;

  @NonNull
  public final TextView mytgz;

  @NonNull
  public final TextView myydz;

  @NonNull
  public final TextView qyzfenhong;

  @NonNull
  public final TextView qyzxishu;

  /**
   * Declared as the platform ScrollView; if the view with id scroll is not a ScrollView or a
   * subclass, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView suochangfenhong;

  @NonNull
  public final TextView tgzfenhong;

  @NonNull
  public final TextView ydzfenhong;

  /**
   * Private, so every instance comes from bind, which has null-checked each argument before this
   * call.
   */
  private FenHongBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView darenfenhong, @NonNull TextView daydaren, @NonNull TextView dayqyz,
      @NonNull TextView daysuochang, @NonNull TextView daytgz, @NonNull TextView dayydz,
      @NonNull TextView dofunction, @NonNull TextView mydaren, @NonNull TextView myqyz,
      @NonNull TextView mysuochang, @NonNull TextView mytgz, @NonNull TextView myydz,
      @NonNull TextView qyzfenhong, @NonNull TextView qyzxishu, @NonNull ScrollView scroll,
      @NonNull TextView suochangfenhong, @NonNull TextView tgzfenhong,
      @NonNull TextView ydzfenhong) {
    this.rootView = rootView;
    this.bg = bg;
    this.darenfenhong = darenfenhong;
    this.daydaren = daydaren;
    this.dayqyz = dayqyz;
    this.daysuochang = daysuochang;
    this.daytgz = daytgz;
    this.dayydz = dayydz;
    this.dofunction = dofunction;
    this.mydaren = mydaren;
    this.myqyz = myqyz;
    this.mysuochang = mysuochang;
    this.mytgz = mytgz;
    this.myydz = myydz;
    this.qyzfenhong = qyzfenhong;
    this.qyzxishu = qyzxishu;
    this.scroll = scroll;
    this.suochangfenhong = suochangfenhong;
    this.tgzfenhong = tgzfenhong;
    this.ydzfenhong = ydzfenhong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenHongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenHongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately because
    // LayoutInflater.inflate returns the parent, not the layout's root, when it attaches.
    View root = inflater.inflate(R.layout.fen_hong, parent, false);
    // A true attachToParent with a null parent would fail at addView, so a parent must come with
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as long as every id below exists under it. Only the first
   * absent id in alphabetical order is reported.
   */
  @NonNull
  public static FenHongBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the throw, with id naming the lookup
    // that just failed.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // the id.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.darenfenhong;
      TextView darenfenhong = ViewBindings.findChildViewById(rootView, id);
      if (darenfenhong == null) {
        break missingId;
      }

      id = R.id.daydaren;
      TextView daydaren = ViewBindings.findChildViewById(rootView, id);
      if (daydaren == null) {
        break missingId;
      }

      id = R.id.dayqyz;
      TextView dayqyz = ViewBindings.findChildViewById(rootView, id);
      if (dayqyz == null) {
        break missingId;
      }

      id = R.id.daysuochang;
      TextView daysuochang = ViewBindings.findChildViewById(rootView, id);
      if (daysuochang == null) {
        break missingId;
      }

      id = R.id.daytgz;
      TextView daytgz = ViewBindings.findChildViewById(rootView, id);
      if (daytgz == null) {
        break missingId;
      }

      id = R.id.dayydz;
      TextView dayydz = ViewBindings.findChildViewById(rootView, id);
      if (dayydz == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      // The day-prefixed and my-prefixed lookups are independent; each is required, and the order
      // only decides which absent id is reported first.
      id = R.id.mydaren;
      TextView mydaren = ViewBindings.findChildViewById(rootView, id);
      if (mydaren == null) {
        break missingId;
      }

      id = R.id.myqyz;
      TextView myqyz = ViewBindings.findChildViewById(rootView, id);
      if (myqyz == null) {
        break missingId;
      }

      id = R.id.mysuochang;
      TextView mysuochang = ViewBindings.findChildViewById(rootView, id);
      if (mysuochang == null) {
        break missingId;
      }

      id = R.id.mytgz;
      TextView mytgz = ViewBindings.findChildViewById(rootView, id);
      if (mytgz == null) {
        break missingId;
      }

      id = R.id.myydz;
      TextView myydz = ViewBindings.findChildViewById(rootView, id);
      if (myydz == null) {
        break missingId;
      }

      id = R.id.qyzfenhong;
      TextView qyzfenhong = ViewBindings.findChildViewById(rootView, id);
      if (qyzfenhong == null) {
        break missingId;
      }

      id = R.id.qyzxishu;
      TextView qyzxishu = ViewBindings.findChildViewById(rootView, id);
      if (qyzxishu == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The generic lookup result is cast implicitly on assignment, so a view of the wrong class
      // under this id fails here and not at the null check.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.suochangfenhong;
      TextView suochangfenhong = ViewBindings.findChildViewById(rootView, id);
      if (suochangfenhong == null) {
        break missingId;
      }

      id = R.id.tgzfenhong;
      TextView tgzfenhong = ViewBindings.findChildViewById(rootView, id);
      if (tgzfenhong == null) {
        break missingId;
      }

      id = R.id.ydzfenhong;
      TextView ydzfenhong = ViewBindings.findChildViewById(rootView, id);
      if (ydzfenhong == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed, so no field of the binding is null.
      return new FenHongBinding((ConstraintLayout) rootView, bg, darenfenhong, daydaren, dayqyz,
          daysuochang, daytgz, dayydz, dofunction, mydaren, myqyz, mysuochang, mytgz, myydz,
          qyzfenhong, qyzxishu, scroll, suochangfenhong, tgzfenhong, ydzfenhong);
    }
    // Example: if mytgz and qyzxishu are both absent, the mytgz check breaks first, so id is
    // R.id.mytgz and the message names id/mytgz; qyzxishu is reported only after mytgz is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown so no caller ever holds a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
