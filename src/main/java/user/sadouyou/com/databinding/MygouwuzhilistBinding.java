/*
 * Binds the mygouwuzhilist layout: a LinearLayout root holding a LinearLayout listItem and six
 * TextViews. Both inflate overloads end in bind, which looks up each required child in declaration
 * order. bind either returns an object with every field filled or throws, naming the first ID that
 * has no view below the root. The fields are final and set once, so later changes to the tree are
 * not reflected in them.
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
 * Instances are built only by bind after every lookup succeeds.
 */
public final class MygouwuzhilistBinding implements ViewBinding {
  /**
   * The bound root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beishu;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dname;

  /**
   * Looked up by R.id.list_item inside this tree only, even though other layouts use the same ID.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView qqnum;

  @NonNull
  public final TextView typesign;

  /**
   * Assigns the already checked views; it performs no checks of its own.
   */
  private MygouwuzhilistBinding(@NonNull LinearLayout rootView, @NonNull TextView beishu,
      @NonNull TextView date, @NonNull TextView dname, @NonNull LinearLayout listItem,
      @NonNull TextView money, @NonNull TextView qqnum, @NonNull TextView typesign) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.date = date;
    this.dname = dname;
    this.listItem = listItem;
    this.money = money;
    this.qqnum = qqnum;
    this.typesign = typesign;
  }

  /**
   * The same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-derived layout parameters.
   */
  @NonNull
  public static MygouwuzhilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MygouwuzhilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here; attaching, if requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.mygouwuzhilist, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on root whether or not it was attached.
    return bind(root);
  }

  /**
   * Example: if qqnum is absent, beishu through money are found first, then id is set to
   * R.id.qqnum and the break skips typesign.
   */
  @NonNull
  public static MygouwuzhilistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // The first null lookup breaks out with id still naming it; the return inside the block means
    // a normal exit never reaches the throw.
    missingId: {
      id = R.id.beishu;
      // The declared local type drives the cast; a view of another class under this ID throws
      // ClassCastException.
      TextView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.qqnum;
      TextView qqnum = ViewBindings.findChildViewById(rootView, id);
      if (qqnum == null) {
        break missingId;
      }

      id = R.id.typesign;
      TextView typesign = ViewBindings.findChildViewById(rootView, id);
      if (typesign == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, and the argument order must match the
      // constructor.
      return new MygouwuzhilistBinding((LinearLayout) rootView, beishu, date, dname, listItem, money,
          qqnum, typesign);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
