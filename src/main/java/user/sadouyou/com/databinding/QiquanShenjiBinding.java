/*
 * Wraps the qiquan_shenji layout so callers reach its ConstraintLayout root and twenty-one child
 * views through final fields instead of repeated lookups. Callers can inflate the layout through
 * either inflate overload, or pass an already inflated view to bind. Both routes end in bind,
 * which looks up every child by resource id and throws at the first one that is absent. The
 * private constructor runs only after every lookup has succeeded. Once built, an instance only
 * holds these view references and does not search the tree again.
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

public final class QiquanShenjiBinding implements ViewBinding {
  /**
   * Root of the layout. It is private, so outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  /**
   * First of five numbered views duihuan1 to duihuan5. Adding another one needs a field, a
   * constructor parameter, an assignment and a lookup in bind, all kept in step.
   */
  @NonNull
  public final TextView duihuan1;

  @NonNull
  public final TextView duihuan2;

  @NonNull
  public final TextView duihuan3;

  @NonNull
  public final TextView duihuan4;

  @NonNull
  public final TextView duihuan5;

  /**
   * Five hqqbname views are bound, while qqbname below has six. The counts differ, so loops over
   * the two groups cannot share one bound.
   */
  @NonNull
  public final TextView hqqbname1;

  @NonNull
  public final TextView hqqbname2;

  @NonNull
  public final TextView hqqbname3;

  @NonNull
  public final TextView hqqbname4;

  @NonNull
  public final TextView hqqbname5;

  @NonNull
  public final TextView qqbname1;

  @NonNull
  public final TextView qqbname2;

  @NonNull
  public final TextView qqbname3;

  @NonNull
  public final TextView qqbname4;

  @NonNull
  public final TextView qqbname5;

  @NonNull
  public final TextView qqbname6;

  /**
   * Bound as a ScrollView here, while QiquanViewBinding, RenzhenBinding and
   * RenzhenMobilephoneBinding bind the same scroll id as a LinearLayout. Each class follows its
   * own layout.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView titleduihuan;

  @NonNull
  public final TextView titleshenji;

  @NonNull
  public final TextView titleview;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores them.
   */
  private QiquanShenjiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView duihuan1, @NonNull TextView duihuan2, @NonNull TextView duihuan3,
      @NonNull TextView duihuan4, @NonNull TextView duihuan5, @NonNull TextView hqqbname1,
      @NonNull TextView hqqbname2, @NonNull TextView hqqbname3, @NonNull TextView hqqbname4,
      @NonNull TextView hqqbname5, @NonNull TextView qqbname1, @NonNull TextView qqbname2,
      @NonNull TextView qqbname3, @NonNull TextView qqbname4, @NonNull TextView qqbname5,
      @NonNull TextView qqbname6, @NonNull ScrollView scroll, @NonNull TextView titleduihuan,
      @NonNull TextView titleshenji, @NonNull TextView titleview) {
    this.rootView = rootView;
    this.bg = bg;
    this.duihuan1 = duihuan1;
    this.duihuan2 = duihuan2;
    this.duihuan3 = duihuan3;
    this.duihuan4 = duihuan4;
    this.duihuan5 = duihuan5;
    this.hqqbname1 = hqqbname1;
    this.hqqbname2 = hqqbname2;
    this.hqqbname3 = hqqbname3;
    this.hqqbname4 = hqqbname4;
    this.hqqbname5 = hqqbname5;
    this.qqbname1 = qqbname1;
    this.qqbname2 = qqbname2;
    this.qqbname3 = qqbname3;
    this.qqbname4 = qqbname4;
    this.qqbname5 = qqbname5;
    this.qqbname6 = qqbname6;
    this.scroll = scroll;
    this.titleduihuan = titleduihuan;
    this.titleshenji = titleshenji;
    this.titleview = titleview;
  }

  /**
   * Returns the view that was passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent. The inflater then has no parent to build layout params from, so
   * the root's layout_ attributes take no effect until the view is added somewhere.
   */
  @NonNull
  public static QiquanShenjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QiquanShenjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than parent.
    // A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.qiquan_shenji, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every id, not only one returned by inflate. rootView
   * itself must be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static QiquanShenjiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the error code with id still set.
    missingId: {
      id = R.id.bg;
      // findChildViewById is generic, so the LinearLayout type is checked only by the cast Java
      // inserts at this assignment. A bg view of another type throws ClassCastException before the
      // null check is reached.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.duihuan1;
      TextView duihuan1 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan1 == null) {
        break missingId;
      }

      id = R.id.duihuan2;
      TextView duihuan2 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan2 == null) {
        break missingId;
      }

      id = R.id.duihuan3;
      TextView duihuan3 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan3 == null) {
        break missingId;
      }

      id = R.id.duihuan4;
      TextView duihuan4 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan4 == null) {
        break missingId;
      }

      id = R.id.duihuan5;
      TextView duihuan5 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan5 == null) {
        break missingId;
      }

      id = R.id.hqqbname1;
      TextView hqqbname1 = ViewBindings.findChildViewById(rootView, id);
      if (hqqbname1 == null) {
        break missingId;
      }

      id = R.id.hqqbname2;
      TextView hqqbname2 = ViewBindings.findChildViewById(rootView, id);
      if (hqqbname2 == null) {
        break missingId;
      }

      id = R.id.hqqbname3;
      TextView hqqbname3 = ViewBindings.findChildViewById(rootView, id);
      if (hqqbname3 == null) {
        break missingId;
      }

      id = R.id.hqqbname4;
      TextView hqqbname4 = ViewBindings.findChildViewById(rootView, id);
      if (hqqbname4 == null) {
        break missingId;
      }

      id = R.id.hqqbname5;
      TextView hqqbname5 = ViewBindings.findChildViewById(rootView, id);
      if (hqqbname5 == null) {
        break missingId;
      }

      id = R.id.qqbname1;
      TextView qqbname1 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname1 == null) {
        break missingId;
      }

      id = R.id.qqbname2;
      TextView qqbname2 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname2 == null) {
        break missingId;
      }

      id = R.id.qqbname3;
      TextView qqbname3 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname3 == null) {
        break missingId;
      }

      id = R.id.qqbname4;
      TextView qqbname4 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname4 == null) {
        break missingId;
      }

      id = R.id.qqbname5;
      TextView qqbname5 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname5 == null) {
        break missingId;
      }

      id = R.id.qqbname6;
      TextView qqbname6 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname6 == null) {
        break missingId;
      }

      id = R.id.scroll;
      // Same type check as above, against ScrollView.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twenty-one lookups returned non-null.
      return new QiquanShenjiBinding((ConstraintLayout) rootView, bg, duihuan1, duihuan2, duihuan3,
          duihuan4, duihuan5, hqqbname1, hqqbname2, hqqbname3, hqqbname4, hqqbname5, qqbname1,
          qqbname2, qqbname3, qqbname4, qqbname5, qqbname6, scroll, titleduihuan, titleshenji,
          titleview);
    }
    // Example: if duihuan3 and qqbname2 are both missing, the block breaks at duihuan3. id then
    // holds R.id.duihuan3, so only that name, of the form package:id/duihuan3, appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. The message carries the readable resource name
    // rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
