/*
 * Wraps the job_index layout, whose root is a ConstraintLayout, and gives typed access to its four
 * child LinearLayouts. Both inflate overloads end in bind, which resolves every child by ID and
 * either returns a complete binding or throws a NullPointerException naming the first ID it could
 * not find.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JobIndexBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout jianliguanli;

  @NonNull
  public final LinearLayout jobguanli;

  @NonNull
  public final LinearLayout jobjianli;

  @NonNull
  public final LinearLayout scroll;

  private JobIndexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout jianliguanli, @NonNull LinearLayout jobguanli,
      @NonNull LinearLayout jobjianli, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.jianliguanli = jianliguanli;
    this.jobguanli = jobguanli;
    this.jobjianli = jobjianli;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so parent supplies only layout parameters and
    // the root is returned; the addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.job_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if bg and jianliguanli exist but jobguanli does not, id is
    // left at R.id.jobguanli and jobjianli and scroll are never looked up.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.jianliguanli;
      LinearLayout jianliguanli = ViewBindings.findChildViewById(rootView, id);
      if (jianliguanli == null) {
        break missingId;
      }

      id = R.id.jobguanli;
      LinearLayout jobguanli = ViewBindings.findChildViewById(rootView, id);
      if (jobguanli == null) {
        break missingId;
      }

      id = R.id.jobjianli;
      LinearLayout jobjianli = ViewBindings.findChildViewById(rootView, id);
      if (jobjianli == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // A root of any other type than ConstraintLayout throws ClassCastException here.
      return new JobIndexBinding((ConstraintLayout) rootView, bg, jianliguanli, jobguanli,
          jobjianli, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
