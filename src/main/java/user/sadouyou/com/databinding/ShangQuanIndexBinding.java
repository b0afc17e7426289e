/*
 * Inflates the shang_quan_index layout and keeps typed references to its root ConstraintLayout and
 * seven LinearLayout children. The inflate overloads only create the view tree. bind does the
 * work: it resolves each child by id, in a fixed order, and either returns a fully populated
 * instance or throws for the first id it cannot find. No partly filled binding can exist, because
 * every field is final and set only by the private constructor after all lookups succeed.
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

public final class ShangQuanIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg and the index containers are all plain LinearLayouts, so a wrong id in the layout would
   * still pass the type check. Only the id tells them apart.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout dianindex;

  @NonNull
  public final LinearLayout fangchanindex;

  @NonNull
  public final LinearLayout guanggaoindex;

  @NonNull
  public final LinearLayout jobindex;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final LinearLayout xiangqinindex;

  private ShangQuanIndexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout dianindex, @NonNull LinearLayout fangchanindex,
      @NonNull LinearLayout guanggaoindex, @NonNull LinearLayout jobindex,
      @NonNull LinearLayout scroll, @NonNull LinearLayout xiangqinindex) {
    this.rootView = rootView;
    this.bg = bg;
    this.dianindex = dianindex;
    this.fangchanindex = fangchanindex;
    this.guanggaoindex = guanggaoindex;
    this.jobindex = jobindex;
    this.scroll = scroll;
    this.xiangqinindex = xiangqinindex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShangQuanIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent, such as a view handed straight to setContentView. The
    // root then receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShangQuanIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the attachToParent flag alone decides whether addView
    // runs. With a non-null parent, the parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.shang_quan_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShangQuanIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      // Each lookup searches the tree under rootView by id and is typed by the local variable's
      // declared type. The first null breaks out of the block with id still holding the id that
      // failed. For example, a layout that lacks guanggaoindex stops at that step, and jobindex,
      // scroll and xiangqinindex are not checked.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dianindex;
      LinearLayout dianindex = ViewBindings.findChildViewById(rootView, id);
      if (dianindex == null) {
        break missingId;
      }

      id = R.id.fangchanindex;
      LinearLayout fangchanindex = ViewBindings.findChildViewById(rootView, id);
      if (fangchanindex == null) {
        break missingId;
      }

      id = R.id.guanggaoindex;
      LinearLayout guanggaoindex = ViewBindings.findChildViewById(rootView, id);
      if (guanggaoindex == null) {
        break missingId;
      }

      id = R.id.jobindex;
      LinearLayout jobindex = ViewBindings.findChildViewById(rootView, id);
      if (jobindex == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.xiangqinindex;
      LinearLayout xiangqinindex = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinindex == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ShangQuanIndexBinding((ConstraintLayout) rootView, bg, dianindex, fangchanindex,
          guanggaoindex, jobindex, scroll, xiangqinindex);
    }
    // Runs only after a break. The resource name of the failing id makes the NullPointerException
    // message identify which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
