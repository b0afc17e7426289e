/*
 * Gives typed, non-null access to the views of the job_money_set layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required child by id and
 * only then calls the private constructor, so every public field of a returned object is set. If
 * any child is absent, bind raises a NullPointerException naming that id instead of returning a
 * partly filled object.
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

public final class JobMoneySetBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView money1;

  @NonNull
  public final TextView money2;

  @NonNull
  public final TextView money3;

  @NonNull
  public final TextView money4;

  @NonNull
  public final TextView money5;

  @NonNull
  public final TextView money6;

  @NonNull
  public final TextView money7;

  @NonNull
  public final TextView money8;

  @NonNull
  public final LinearLayout scroll;

  /**
   * Private, so bind, which has already null-checked every argument, is the only way to create an
   * instance. The fields are final and keep these views for the object's lifetime.
   */
  private JobMoneySetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull TextView money1, @NonNull TextView money2,
      @NonNull TextView money3, @NonNull TextView money4, @NonNull TextView money5,
      @NonNull TextView money6, @NonNull TextView money7, @NonNull TextView money8,
      @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.money1 = money1;
    this.money2 = money2;
    this.money3 = money3;
    this.money4 = money4;
    this.money5 = money5;
    this.money6 = money6;
    this.money7 = money7;
    this.money8 = money8;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMoneySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that inflate returns the layout's own root
   * rather than parent, while parent still shapes the layout parameters. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static JobMoneySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_money_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMoneySetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ids are checked in field order. If money3 and money7 were both absent, id would hold
    // R.id.money3 at the break, and only that id would be reported.
    missingId: {
      id = R.id.bg;
      // The found view is assigned to LinearLayout without a type check, so a view with this id of
      // another class fails with a ClassCastException rather than the missing-view error.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.money1;
      TextView money1 = ViewBindings.findChildViewById(rootView, id);
      if (money1 == null) {
        break missingId;
      }

      id = R.id.money2;
      TextView money2 = ViewBindings.findChildViewById(rootView, id);
      if (money2 == null) {
        break missingId;
      }

      id = R.id.money3;
      TextView money3 = ViewBindings.findChildViewById(rootView, id);
      if (money3 == null) {
        break missingId;
      }

      id = R.id.money4;
      TextView money4 = ViewBindings.findChildViewById(rootView, id);
      if (money4 == null) {
        break missingId;
      }

      id = R.id.money5;
      TextView money5 = ViewBindings.findChildViewById(rootView, id);
      if (money5 == null) {
        break missingId;
      }

      id = R.id.money6;
      TextView money6 = ViewBindings.findChildViewById(rootView, id);
      if (money6 == null) {
        break missingId;
      }

      id = R.id.money7;
      TextView money7 = ViewBindings.findChildViewById(rootView, id);
      if (money7 == null) {
        break missingId;
      }

      id = R.id.money8;
      TextView money8 = ViewBindings.findChildViewById(rootView, id);
      if (money8 == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      return new JobMoneySetBinding((ConstraintLayout) rootView, bg, dofunction, money1, money2,
          money3, money4, money5, money6, money7, money8, scroll);
    }
    // Only a break reaches this line, because the block's one other exit is the return.
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
