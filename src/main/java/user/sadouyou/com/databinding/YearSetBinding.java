/*
 * Wraps the views of the year_set layout in one object with a typed public field per view. inflate
 * builds the view tree from R.layout.year_set and hands its root to bind. bind looks up 48 child
 * views by id in a fixed order and passes them, with the root, to the private constructor. If any
 * id is absent, bind stops at the first one and throws a NullPointerException naming it, so a
 * returned instance has every field set. bind only reads the tree, and callers work with the views
 * through the fields.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/**
 * Implements ViewBinding so code that only knows the interface can reach the root through getRoot.
 * Instances come only from bind, called directly or through either inflate overload.
 */
public final class YearSetBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts the view it is given
   * to ConstraintLayout, so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LinearLayout with id bg, the first view bind looks for. If it is missing, the error names bg
   * even when later views are missing too.
   */
  @NonNull
  public final LinearLayout bg;

  /**
   * TextView with id dofunction, looked up right after bg.
   */
  @NonNull
  public final TextView dofunction;

  /**
   * First of 45 TextViews, money16 through money60, each bound to the id of the same name. The
   * numbers run without gaps, one field per id.
   */
  @NonNull
  public final TextView money16;

  @NonNull
  public final TextView money17;

  @NonNull
  public final TextView money18;

  @NonNull
  public final TextView money19;

  @NonNull
  public final TextView money20;

  @NonNull
  public final TextView money21;

  @NonNull
  public final TextView money22;

  @NonNull
  public final TextView money23;

  @NonNull
  public final TextView money24;

  @NonNull
  public final TextView money25;

  @NonNull
  public final TextView money26;

  @NonNull
  public final TextView money27;

  @NonNull
  public final TextView money28;

  @NonNull
  public final TextView money29;

  @NonNull
  public final TextView money30;

  @NonNull
  public final TextView money31;

  @NonNull
  public final TextView money32;

  @NonNull
  public final TextView money33;

  @NonNull
  public final TextView money34;

  @NonNull
  public final TextView money35;

  @NonNull
  public final TextView money36;

  @NonNull
  public final TextView money37;

  @NonNull
  public final TextView money38;

  @NonNull
  public final TextView money39;

  @NonNull
  public final TextView money40;

  @NonNull
  public final TextView money41;

  @NonNull
  public final TextView money42;

  @NonNull
  public final TextView money43;

  @NonNull
  public final TextView money44;

  @NonNull
  public final TextView money45;

  @NonNull
  public final TextView money46;

  @NonNull
  public final TextView money47;

  @NonNull
  public final TextView money48;

  @NonNull
  public final TextView money49;

  @NonNull
  public final TextView money50;

  @NonNull
  public final TextView money51;

  @NonNull
  public final TextView money52;

  @NonNull
  public final TextView money53;

  @NonNull
  public final TextView money54;

  @NonNull
  public final TextView money55;

  @NonNull
  public final TextView money56;

  @NonNull
  public final TextView money57;

  @NonNull
  public final TextView money58;

  @NonNull
  public final TextView money59;

  /**
   * Last of the money TextViews; bind checks it just before scroll.
   */
  @NonNull
  public final TextView money60;

  /**
   * Typed as LinearLayout, so the view with id scroll in this layout must be a LinearLayout or a
   * subclass. The lookup result is cast to the declared type on assignment.
   */
  @NonNull
  public final LinearLayout scroll;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance. The
   * parameter order matches the field order and the order of the lookups.
   */
  private YearSetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull TextView money16, @NonNull TextView money17,
      @NonNull TextView money18, @NonNull TextView money19, @NonNull TextView money20,
      @NonNull TextView money21, @NonNull TextView money22, @NonNull TextView money23,
      @NonNull TextView money24, @NonNull TextView money25, @NonNull TextView money26,
      @NonNull TextView money27, @NonNull TextView money28, @NonNull TextView money29,
      @NonNull TextView money30, @NonNull TextView money31, @NonNull TextView money32,
      @NonNull TextView money33, @NonNull TextView money34, @NonNull TextView money35,
      @NonNull TextView money36, @NonNull TextView money37, @NonNull TextView money38,
      @NonNull TextView money39, @NonNull TextView money40, @NonNull TextView money41,
      @NonNull TextView money42, @NonNull TextView money43, @NonNull TextView money44,
      @NonNull TextView money45, @NonNull TextView money46, @NonNull TextView money47,
      @NonNull TextView money48, @NonNull TextView money49, @NonNull TextView money50,
      @NonNull TextView money51, @NonNull TextView money52, @NonNull TextView money53,
      @NonNull TextView money54, @NonNull TextView money55, @NonNull TextView money56,
      @NonNull TextView money57, @NonNull TextView money58, @NonNull TextView money59,
      @NonNull TextView money60, @NonNull LinearLayout scroll) {
    // Plain assignments with no null checks. The non-null promise on each field rests on bind
    // having already rejected any missing view.
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.money16 = money16;
    this.money17 = money17;
    this.money18 = money18;
    this.money19 = money19;
    this.money20 = money20;
    this.money21 = money21;
    this.money22 = money22;
    this.money23 = money23;
    this.money24 = money24;
    this.money25 = money25;
    this.money26 = money26;
    this.money27 = money27;
    this.money28 = money28;
    this.money29 = money29;
    this.money30 = money30;
    this.money31 = money31;
    this.money32 = money32;
    this.money33 = money33;
    this.money34 = money34;
    this.money35 = money35;
    this.money36 = money36;
    this.money37 = money37;
    this.money38 = money38;
    this.money39 = money39;
    this.money40 = money40;
    this.money41 = money41;
    this.money42 = money42;
    this.money43 = money43;
    this.money44 = money44;
    this.money45 = money45;
    this.money46 = money46;
    this.money47 = money47;
    this.money48 = money48;
    this.money49 = money49;
    this.money50 = money50;
    this.money51 = money51;
    this.money52 = money52;
    this.money53 = money53;
    this.money54 = money54;
    this.money55 = money55;
    this.money56 = money56;
    this.money57 = money57;
    this.money58 = money58;
    this.money59 = money59;
    this.money60 = money60;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, the view that inflate created or that was handed to
    // bind.
    return rootView;
  }

  @NonNull
  public static YearSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // parent. The caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag is false lets LayoutInflater build
    // LayoutParams for the root from the parent's type without adding it. Adding is done
    // separately below.
    View root = inflater.inflate(R.layout.year_set, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. With parent
    // null and true, the next line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root is still left added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated. Each lookup searches among rootView's children and
   * their descendants, not rootView itself.
   */
  @NonNull
  public static YearSetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it holds the id that failed. Because
      // every path out of the block assigns it, the code after the block can read it.
      id = R.id.bg;
      // The result is cast to the declared type on assignment. A view with this id but of another
      // class therefore makes bind throw ClassCastException rather than NullPointerException.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      // The money lookups run in ascending order. If money20 and money45 are both missing, only
      // money20 is reported.
      id = R.id.money16;
      TextView money16 = ViewBindings.findChildViewById(rootView, id);
      if (money16 == null) {
        break missingId;
      }

      id = R.id.money17;
      TextView money17 = ViewBindings.findChildViewById(rootView, id);
      if (money17 == null) {
        break missingId;
      }

      id = R.id.money18;
      TextView money18 = ViewBindings.findChildViewById(rootView, id);
      if (money18 == null) {
        break missingId;
      }

      id = R.id.money19;
      TextView money19 = ViewBindings.findChildViewById(rootView, id);
      if (money19 == null) {
        break missingId;
      }

      id = R.id.money20;
      TextView money20 = ViewBindings.findChildViewById(rootView, id);
      if (money20 == null) {
        break missingId;
      }

      id = R.id.money21;
      TextView money21 = ViewBindings.findChildViewById(rootView, id);
      if (money21 == null) {
        break missingId;
      }

      id = R.id.money22;
      TextView money22 = ViewBindings.findChildViewById(rootView, id);
      if (money22 == null) {
        break missingId;
      }

      id = R.id.money23;
      TextView money23 = ViewBindings.findChildViewById(rootView, id);
      if (money23 == null) {
        break missingId;
      }

      id = R.id.money24;
      TextView money24 = ViewBindings.findChildViewById(rootView, id);
      if (money24 == null) {
        break missingId;
      }

      id = R.id.money25;
      TextView money25 = ViewBindings.findChildViewById(rootView, id);
      if (money25 == null) {
        break missingId;
      }

      id = R.id.money26;
      TextView money26 = ViewBindings.findChildViewById(rootView, id);
      if (money26 == null) {
        break missingId;
      }

      id = R.id.money27;
      TextView money27 = ViewBindings.findChildViewById(rootView, id);
      if (money27 == null) {
        break missingId;
      }

      id = R.id.money28;
      TextView money28 = ViewBindings.findChildViewById(rootView, id);
      if (money28 == null) {
        break missingId;
      }

      id = R.id.money29;
      TextView money29 = ViewBindings.findChildViewById(rootView, id);
      if (money29 == null) {
        break missingId;
      }

      id = R.id.money30;
      TextView money30 = ViewBindings.findChildViewById(rootView, id);
      if (money30 == null) {
        break missingId;
      }

      id = R.id.money31;
      TextView money31 = ViewBindings.findChildViewById(rootView, id);
      if (money31 == null) {
        break missingId;
      }

      id = R.id.money32;
      TextView money32 = ViewBindings.findChildViewById(rootView, id);
      if (money32 == null) {
        break missingId;
      }

      id = R.id.money33;
      TextView money33 = ViewBindings.findChildViewById(rootView, id);
      if (money33 == null) {
        break missingId;
      }

      id = R.id.money34;
      TextView money34 = ViewBindings.findChildViewById(rootView, id);
      if (money34 == null) {
        break missingId;
      }

      id = R.id.money35;
      TextView money35 = ViewBindings.findChildViewById(rootView, id);
      if (money35 == null) {
        break missingId;
      }

      id = R.id.money36;
      TextView money36 = ViewBindings.findChildViewById(rootView, id);
      if (money36 == null) {
        break missingId;
      }

      id = R.id.money37;
      TextView money37 = ViewBindings.findChildViewById(rootView, id);
      if (money37 == null) {
        break missingId;
      }

      id = R.id.money38;
      TextView money38 = ViewBindings.findChildViewById(rootView, id);
      if (money38 == null) {
        break missingId;
      }

      id = R.id.money39;
      TextView money39 = ViewBindings.findChildViewById(rootView, id);
      if (money39 == null) {
        break missingId;
      }

      id = R.id.money40;
      TextView money40 = ViewBindings.findChildViewById(rootView, id);
      if (money40 == null) {
        break missingId;
      }

      id = R.id.money41;
      TextView money41 = ViewBindings.findChildViewById(rootView, id);
      if (money41 == null) {
        break missingId;
      }

      id = R.id.money42;
      TextView money42 = ViewBindings.findChildViewById(rootView, id);
      if (money42 == null) {
        break missingId;
      }

      id = R.id.money43;
      TextView money43 = ViewBindings.findChildViewById(rootView, id);
      if (money43 == null) {
        break missingId;
      }

      id = R.id.money44;
      TextView money44 = ViewBindings.findChildViewById(rootView, id);
      if (money44 == null) {
        break missingId;
      }

      id = R.id.money45;
      TextView money45 = ViewBindings.findChildViewById(rootView, id);
      if (money45 == null) {
        break missingId;
      }

      id = R.id.money46;
      TextView money46 = ViewBindings.findChildViewById(rootView, id);
      if (money46 == null) {
        break missingId;
      }

      id = R.id.money47;
      TextView money47 = ViewBindings.findChildViewById(rootView, id);
      if (money47 == null) {
        break missingId;
      }

      id = R.id.money48;
      TextView money48 = ViewBindings.findChildViewById(rootView, id);
      if (money48 == null) {
        break missingId;
      }

      id = R.id.money49;
      TextView money49 = ViewBindings.findChildViewById(rootView, id);
      if (money49 == null) {
        break missingId;
      }

      id = R.id.money50;
      TextView money50 = ViewBindings.findChildViewById(rootView, id);
      if (money50 == null) {
        break missingId;
      }

      id = R.id.money51;
      TextView money51 = ViewBindings.findChildViewById(rootView, id);
      if (money51 == null) {
        break missingId;
      }

      id = R.id.money52;
      TextView money52 = ViewBindings.findChildViewById(rootView, id);
      if (money52 == null) {
        break missingId;
      }

      id = R.id.money53;
      TextView money53 = ViewBindings.findChildViewById(rootView, id);
      if (money53 == null) {
        break missingId;
      }

      id = R.id.money54;
      TextView money54 = ViewBindings.findChildViewById(rootView, id);
      if (money54 == null) {
        break missingId;
      }

      id = R.id.money55;
      TextView money55 = ViewBindings.findChildViewById(rootView, id);
      if (money55 == null) {
        break missingId;
      }

      id = R.id.money56;
      TextView money56 = ViewBindings.findChildViewById(rootView, id);
      if (money56 == null) {
        break missingId;
      }

      id = R.id.money57;
      TextView money57 = ViewBindings.findChildViewById(rootView, id);
      if (money57 == null) {
        break missingId;
      }

      id = R.id.money58;
      TextView money58 = ViewBindings.findChildViewById(rootView, id);
      if (money58 == null) {
        break missingId;
      }

      id = R.id.money59;
      TextView money59 = ViewBindings.findChildViewById(rootView, id);
      if (money59 == null) {
        break missingId;
      }

      id = R.id.money60;
      TextView money60 = ViewBindings.findChildViewById(rootView, id);
      if (money60 == null) {
        break missingId;
      }

      // scroll is checked last, so its absence is reported only when all 47 views before it exist.
      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when all 48 lookups succeeded. The cast of rootView to ConstraintLayout is
      // not checked earlier, so a root of another type throws ClassCastException here even though
      // every child was found.
      return new YearSetBinding((ConstraintLayout) rootView, bg, dofunction, money16, money17,
          money18, money19, money20, money21, money22, money23, money24, money25, money26, money27,
          money28, money29, money30, money31, money32, money33, money34, money35, money36, money37,
          money38, money39, money40, money41, money42, money43, money44, money45, money46, money47,
          money48, money49, money50, money51, money52, money53, money54, money55, money56, money57,
          money58, money59, money60, scroll);
    }
    // getResourceName turns the failed id into the resource's full name, of the form
    // package:id/entry. For example, it ends in id/money42 when money42 is absent. An id these
    // Resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException. Callers that catch it see only the first
    // missing id, not a list of all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
