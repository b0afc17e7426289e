/*
 * Binds the ggshang_jia layout: a ConstraintLayout root with seven children reached by id, among
 * them three TextViews radio1 to radio3, a RecyclerView and a TextView named nodate. Inflation by
 * either overload flows into bind, which resolves the children one at a time. bind either returns
 * a fully populated holder or throws naming the first id it could not find.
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

public final class GgshangJiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  private GgshangJiaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView nodate, @NonNull TextView radio1, @NonNull TextView radio2,
      @NonNull TextView radio3, @NonNull RecyclerView recyView, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.nodate = nodate;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.recyView = recyView;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GgshangJiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgshangJiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means a true flag with a null parent
    // throws NullPointerException at addView. A null parent with false simply yields an unparented
    // view.
    View root = inflater.inflate(R.layout.ggshang_jia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GgshangJiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id must be assigned before each search, because when a view is null the break carries
      // control to the throw, which reads id. For instance, with radio2 absent, bg, nodate and
      // radio1 are found, id is R.id.radio2, and radio3 onward are skipped.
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

      // Constructor arguments are positional and the three radio views share one type, so their
      // order here must match the order of the constructor's parameters.
      return new GgshangJiaBinding((ConstraintLayout) rootView, bg, nodate, radio1, radio2, radio3,
          recyView, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
