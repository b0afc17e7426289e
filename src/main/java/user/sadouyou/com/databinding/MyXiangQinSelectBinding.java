/*
 * Binds the my_xiang_qin_select layout, with a ConstraintLayout root holding two LinearLayouts, a
 * TextView and a RecyclerView, into final typed fields. Both inflate methods inflate the resource
 * and then call bind on the root, and bind also serves roots that were inflated elsewhere. bind
 * checks the four ids in order and builds the instance only once all of them are found; the first
 * absent one is reported in a NullPointerException.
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

public final class MyXiangQinSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and filled once by the private constructor. That constructor runs
   * only from bind after all four lookups succeed.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView nodate;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final LinearLayout scroll;

  private MyXiangQinSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView nodate, @NonNull RecyclerView recyView, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyXiangQinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyXiangQinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it size the root through layout params; addView below
    // does the attaching when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_xiang_qin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyXiangQinSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      // The cast to ConstraintLayout assumes the layout's top element has that type; a different
      // root class fails here with ClassCastException.
      return new MyXiangQinSelectBinding((ConstraintLayout) rootView, bg, nodate, recyView, scroll);
    }
    // For example, if bg is found but nodate is not, the second break fires with id set to
    // R.id.nodate, so the message names nodate and the last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
