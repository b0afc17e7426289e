/*
 * Gives typed access to the my_pay_count layout: its ConstraintLayout root, two LinearLayouts, a
 * TextView and a ListView. Both inflate methods inflate the layout and then hand the root to bind,
 * and callers that already hold a root can call bind directly. bind finds all four children in a
 * fixed order before it builds the instance, and otherwise throws a NullPointerException that
 * names the first id it could not find.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class MyPayCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor. Only bind calls the constructor,
   * and only after each lookup succeeded, so no field is null.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView doadd;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout scroll;

  private MyPayCountBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView doadd, @NonNull ListView listview, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.doadd = doadd;
    this.listview = listview;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPayCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand just below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_pay_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPayCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.doadd;
      TextView doadd = ViewBindings.findChildViewById(rootView, id);
      if (doadd == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      return new MyPayCountBinding((ConstraintLayout) rootView, bg, doadd, listview, scroll);
    }
    // Only a break reaches this line, so id still holds the failed lookup. For example, if bg is
    // found but doadd is not, the message carries the doadd resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
