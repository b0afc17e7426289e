/*
 * Gives typed access to the child views of the my_job layout. Each inflate overload inflates the
 * layout and passes the root to bind, which also takes a root inflated elsewhere. bind resolves
 * nine children by id in a fixed order and constructs the binding only when all are present, so
 * every public field is non-null. getRoot returns the ConstraintLayout root that bind received.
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

public final class MyJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once by the constructor, each to the view found under the
   * matching R.id, for example radio3 under R.id.radio3.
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
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private MyJobBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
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
  public static MyJobBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; parent only provides layout parameters, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.my_job, parent, false);
    // true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyJobBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id stays in scope after the block so a break leaves it naming the view being looked up. In
    // field order, missing radio1 and recyView together would report radio1.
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

      // Throws ClassCastException if the root is not a ConstraintLayout, regardless of the
      // children.
      return new MyJobBinding((ConstraintLayout) rootView, bg, nodate, radio1, radio2, radio3,
          radio4, recyView, scroll, shuaxinall);
    }
    // The message gives the full resource name from getResourceName, such as one ending in
    // id/scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
