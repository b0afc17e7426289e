/*
 * Gives typed access to the child views of the my_fang_chan layout. Both inflate overloads build
 * the view tree and pass its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind finds nine required children by id in a fixed order and calls the private
 * constructor only when every one is found, so every public field of an instance is non-null. The
 * root must be a ConstraintLayout, and getRoot returns that same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class MyFangChanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor and holds the view bind found under the R.id
   * of the same name, for example radio1 under R.id.radio1.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView nodate;

  @NonNull
  public final TextView radio1;

  @NonNull
  public final TextView radio2;

  @NonNull
  public final TextView radio3;

  @NonNull
  public final TextView radio4;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView shuaxinall;

  /**
   * Private, so an instance exists only after bind has found every lookup.
   */
  private MyFangChanBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView nodate, @NonNull TextView radio1, @NonNull TextView radio2,
      @NonNull TextView radio3, @NonNull TextView radio4, @NonNull RecyclerView recyView,
      @NonNull LinearLayout scroll, @NonNull TextView shuaxinall) {
    this.rootView = rootView;
    this.bg = bg;
    this.nodate = nodate;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.recyView = recyView;
    this.scroll = scroll;
    this.shuaxinall = shuaxinall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFangChanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout parameters declared on the layout's root are not applied, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFangChanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters; attaching
    // happens by hand just below.
    View root = inflater.inflate(R.layout.my_fang_chan, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFangChanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is declared outside the labeled block so it still holds the id being looked up when a
    // lookup breaks out. Lookups run in field order, so if both radio2 and shuaxinall were absent,
    // only radio2 would be reported.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.nodate;
      TextView nodate = ViewBindings.findChildViewById(rootView, id);
      if (nodate == null) {
        break missingId;
      }

      id = R.id.radio1;
      TextView radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      TextView radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      TextView radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      TextView radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shuaxinall;
      TextView shuaxinall = ViewBindings.findChildViewById(rootView, id);
      if (shuaxinall == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // nine children were found.
      return new MyFangChanBinding((ConstraintLayout) rootView, bg, nodate, radio1, radio2, radio3,
          radio4, recyView, scroll, shuaxinall);
    }
    // getResourceName returns the full package:type/entry form, so a missing nodate is reported
    // with its full name ending in id/nodate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
