/*
 * Wraps the mypaycountlist layout, a LinearLayout root with six child views, in an object that
 * exposes each view as a final field. inflate creates the tree and calls bind. bind resolves the
 * children by id in declaration order and fails fast on the first missing one. Instances come only
 * from bind, so callers never see a partly filled binding.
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

public final class MypaycountlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dodel;

  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView truename;

  @NonNull
  public final TextView typesign;

  @NonNull
  public final TextView yinghangka;

  @NonNull
  public final TextView yinghangname;

  /**
   * Stores the views exactly as bind found them; no checks happen here.
   */
  private MypaycountlistBinding(@NonNull LinearLayout rootView, @NonNull TextView dodel,
      @NonNull LinearLayout listItem, @NonNull TextView truename, @NonNull TextView typesign,
      @NonNull TextView yinghangka, @NonNull TextView yinghangname) {
    this.rootView = rootView;
    this.dodel = dodel;
    this.listItem = listItem;
    this.truename = truename;
    this.typesign = typesign;
    this.yinghangka = yinghangka;
    this.yinghangname = yinghangname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MypaycountlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MypaycountlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs for the cast and the lookups.
    View root = inflater.inflate(R.layout.mypaycountlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MypaycountlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If dodel is absent nothing after it is looked up, and the message names dodel.
      id = R.id.dodel;
      TextView dodel = ViewBindings.findChildViewById(rootView, id);
      if (dodel == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.truename;
      TextView truename = ViewBindings.findChildViewById(rootView, id);
      if (truename == null) {
        break missingId;
      }

      id = R.id.typesign;
      TextView typesign = ViewBindings.findChildViewById(rootView, id);
      if (typesign == null) {
        break missingId;
      }

      id = R.id.yinghangka;
      TextView yinghangka = ViewBindings.findChildViewById(rootView, id);
      if (yinghangka == null) {
        break missingId;
      }

      id = R.id.yinghangname;
      TextView yinghangname = ViewBindings.findChildViewById(rootView, id);
      if (yinghangname == null) {
        break missingId;
      }

      return new MypaycountlistBinding((LinearLayout) rootView, dodel, listItem, truename, typesign,
          yinghangka, yinghangname);
    }
    // This line runs only after a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
