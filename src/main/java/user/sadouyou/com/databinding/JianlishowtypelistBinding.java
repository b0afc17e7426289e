/*
 * Binds one jianlishowtypelist layout, whose root is a LinearLayout, and exposes its children as
 * typed fields. Unlike the other views, laylist is not looked up: it is the root itself, so the
 * same object is reachable through both laylist and getRoot. bind checks the other seven IDs in
 * field order and throws on the first one that is absent.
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

public final class JianlishowtypelistBinding implements ViewBinding {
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
  public final TextView uname;

  @NonNull
  public final LinearLayout xiangqing;

  private JianlishowtypelistBinding(@NonNull LinearLayout rootView, @NonNull TextView juli,
      @NonNull LinearLayout laylist, @NonNull TextView para1, @NonNull TextView para2,
      @NonNull ImageView piclist, @NonNull TextView title, @NonNull TextView uname,
      @NonNull LinearLayout xiangqing) {
    this.rootView = rootView;
    this.juli = juli;
    this.laylist = laylist;
    this.para1 = para1;
    this.para2 = para2;
    this.piclist = piclist;
    this.title = title;
    this.uname = uname;
    this.xiangqing = xiangqing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JianlishowtypelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JianlishowtypelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated LinearLayout itself rather than parent, and bind
    // uses that view both as the root and as laylist.
    View root = inflater.inflate(R.layout.jianlishowtypelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JianlishowtypelistBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view; for example, a missing para2
    // stops the search before piclist, title, uname and xiangqing are tried.
    missingId: {
      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      // No lookup or null check is needed because rootView is already in hand; the cast throws
      // ClassCastException if the root is not a LinearLayout. id still holds R.id.juli here, which
      // is harmless because this step can never break out of the block.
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

      id = R.id.uname;
      TextView uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.xiangqing;
      LinearLayout xiangqing = ViewBindings.findChildViewById(rootView, id);
      if (xiangqing == null) {
        break missingId;
      }

      // rootView appears twice in the result, once as the root and once as laylist, both cast from
      // the same view.
      return new JianlishowtypelistBinding((LinearLayout) rootView, juli, laylist, para1, para2,
          piclist, title, uname, xiangqing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
