/*
 * Binds the fang_chan_add_select layout. The inflate overloads build its view tree and pass it to
 * bind, which resolves the root ConstraintLayout and seven child views by id. bind either returns
 * an instance holding all of them or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class FangChanAddSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final TextView sel1;

  @NonNull
  public final TextView sel2;

  @NonNull
  public final TextView sel3;

  @NonNull
  public final TextView sel4;

  private FangChanAddSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull LinearLayout scroll, @NonNull TextView sel1,
      @NonNull TextView sel2, @NonNull TextView sel3, @NonNull TextView sel4) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.scroll = scroll;
    this.sel1 = sel1;
    this.sel2 = sel2;
    this.sel3 = sel3;
    this.sel4 = sel4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FangChanAddSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FangChanAddSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching happens at most once, through addView below,
    // and only then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fang_chan_add_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FangChanAddSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the absent view. Lookups run bg,
    // dofunction, scroll, then sel1 to sel4, and that order decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sel1;
      TextView sel1 = ViewBindings.findChildViewById(rootView, id);
      if (sel1 == null) {
        break missingId;
      }

      id = R.id.sel2;
      TextView sel2 = ViewBindings.findChildViewById(rootView, id);
      if (sel2 == null) {
        break missingId;
      }

      id = R.id.sel3;
      TextView sel3 = ViewBindings.findChildViewById(rootView, id);
      if (sel3 == null) {
        break missingId;
      }

      id = R.id.sel4;
      TextView sel4 = ViewBindings.findChildViewById(rootView, id);
      if (sel4 == null) {
        break missingId;
      }

      // All seven children exist at this point; the cast still requires the root passed to bind to
      // be a ConstraintLayout.
      return new FangChanAddSelectBinding((ConstraintLayout) rootView, bg, dofunction, scroll, sel1,
          sel2, sel3, sel4);
    }
    // The int id is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
