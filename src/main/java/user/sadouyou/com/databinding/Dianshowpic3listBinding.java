/*
 * Binds the dianshowpic3list layout, whose LinearLayout root holds a RoundImageView. bind needs
 * only one lookup, for piclist, and either returns the binding or throws naming the missing ID.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.RoundImageView;

public final class Dianshowpic3listBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * laylist is the root view itself, so it and getRoot refer to the same object.
   */
  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final RoundImageView piclist;

  private Dianshowpic3listBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout laylist,
      @NonNull RoundImageView piclist) {
    this.rootView = rootView;
    this.laylist = laylist;
    this.piclist = piclist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dianshowpic3listBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dianshowpic3listBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dianshowpic3list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dianshowpic3listBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // laylist comes from casting rootView rather than from an ID lookup, so it cannot be
      // missing. A root that is not a LinearLayout fails here with a ClassCastException instead of
      // the NullPointerException below.
      LinearLayout laylist = (LinearLayout) rootView;

      id = R.id.piclist;
      RoundImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      return new Dianshowpic3listBinding((LinearLayout) rootView, laylist, piclist);
    }
    // This is reachable only when piclist is absent, so the message always names piclist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
