/*
 * Binds the jobshowtypelist layout, whose root is a LinearLayout, to typed fields: inflate builds
 * the tree and passes its root to bind, which finds seven child views by id and wraps them with
 * the root. The laylist field is not looked up; it is the root view itself, so laylist and
 * getRoot() return the same object.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JobshowtypelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView juli;

  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  @NonNull
  public final ImageView piclist;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout xiangqing;

  @NonNull
  public final TextView zzname;

  /**
   * Private; bind is the only caller, after every lookup has returned non-null.
   */
  private JobshowtypelistBinding(@NonNull LinearLayout rootView, @NonNull TextView juli,
      @NonNull LinearLayout laylist, @NonNull TextView para1, @NonNull TextView para2,
      @NonNull ImageView piclist, @NonNull TextView title, @NonNull LinearLayout xiangqing,
      @NonNull TextView zzname) {
    this.rootView = rootView;
    this.juli = juli;
    this.laylist = laylist;
    this.para1 = para1;
    this.para2 = para2;
    this.piclist = piclist;
    this.title = title;
    this.xiangqing = xiangqing;
    this.zzname = zzname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobshowtypelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobshowtypelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.jobshowtypelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobshowtypelistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      // laylist is the root, cast rather than searched; id is not updated here, so a root that is
      // not a LinearLayout throws ClassCastException instead of the missing-view exception.
      LinearLayout laylist = (LinearLayout) rootView;

      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.piclist;
      ImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xiangqing;
      LinearLayout xiangqing = ViewBindings.findChildViewById(rootView, id);
      if (xiangqing == null) {
        break missingId;
      }

      id = R.id.zzname;
      TextView zzname = ViewBindings.findChildViewById(rootView, id);
      if (zzname == null) {
        break missingId;
      }

      // The same cast object is passed both as rootView and as laylist.
      return new JobshowtypelistBinding((LinearLayout) rootView, juli, laylist, para1, para2,
          piclist, title, xiangqing, zzname);
    }
    // Example message: a missing zzname gives "Missing required view with ID: " followed by the
    // resource name ending in id/zzname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
