/*
 * Wraps an inflated R.layout.xiangqinshouchanglist view tree, whose root is a LinearLayout, and
 * exposes its text views as final fields. Callers get an instance from inflate, which builds the
 * tree and hands it to bind, or from bind applied to a tree inflated elsewhere. bind resolves
 * every required child and, at the first one it cannot find, throws an exception naming that id.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/**
 * The type Xiangqinshouchanglist binding.
 */
public final class XiangqinshouchanglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adddate;

  @NonNull
  public final TextView dono;

  /**
   * Refers to the same LinearLayout object as rootView, because bind casts the root itself instead
   * of looking up a child by id.
   */
  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final TextView name;

  private XiangqinshouchanglistBinding(@NonNull LinearLayout rootView, @NonNull TextView adddate,
                                       @NonNull TextView dono, @NonNull LinearLayout laylist, @NonNull TextView name) {
    this.rootView = rootView;
    this.adddate = adddate;
    this.dono = dono;
    this.laylist = laylist;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate xiangqinshouchanglist binding.
   *
   * @param inflater the inflater
   * @return the xiangqinshouchanglist binding
   */
  @NonNull
  public static XiangqinshouchanglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate xiangqinshouchanglist binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the xiangqinshouchanglist binding
   */
  @NonNull
  public static XiangqinshouchanglistBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that attaching is decided by the check below, but the
    // parent is still handed over so the root's layout parameters are built for it. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.xiangqinshouchanglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind xiangqinshouchanglist binding.
   *
   * @param rootView the root view
   * @return the xiangqinshouchanglist binding
   */
  @NonNull
  public static XiangqinshouchanglistBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the id that was not found. For example, if adddate resolves but dono does not,
    // the message below names R.id.dono.
    int id;
    missingId: {
      id = R.id.adddate;
      TextView adddate = ViewBindings.findChildViewById(rootView, id);
      if (adddate == null) {
        break missingId;
      }

      id = R.id.dono;
      TextView dono = ViewBindings.findChildViewById(rootView, id);
      if (dono == null) {
        break missingId;
      }

      LinearLayout laylist = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new XiangqinshouchanglistBinding((LinearLayout) rootView, adddate, dono, laylist, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
