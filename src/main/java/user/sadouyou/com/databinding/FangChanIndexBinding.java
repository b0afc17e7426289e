/*
 * Gives typed access to the fang_chan_index layout's root ConstraintLayout and its four
 * LinearLayout children: bg, fangchanadd, myfangchan and scroll. Instances come only from bind,
 * called directly or through either inflate overload, and exist only when all four ids are found.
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

public final class FangChanIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout fangchanadd;

  @NonNull
  public final LinearLayout myfangchan;

  @NonNull
  public final LinearLayout scroll;

  /**
   * Stores references that bind has already checked; nothing here validates them.
   */
  private FangChanIndexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout fangchanadd, @NonNull LinearLayout myfangchan,
      @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.fangchanadd = fangchanadd;
    this.myfangchan = myfangchan;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FangChanIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FangChanIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // without attaching it; attaching happens at most once, just below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fang_chan_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FangChanIndexBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the last assigned id to the exception below; for example, if myfangchan is
    // absent, bg and fangchanadd have been found, and the message names myfangchan.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.fangchanadd;
      LinearLayout fangchanadd = ViewBindings.findChildViewById(rootView, id);
      if (fangchanadd == null) {
        break missingId;
      }

      id = R.id.myfangchan;
      LinearLayout myfangchan = ViewBindings.findChildViewById(rootView, id);
      if (myfangchan == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must also be a ConstraintLayout or
      // this cast throws.
      return new FangChanIndexBinding((ConstraintLayout) rootView, bg, fangchanadd, myfangchan,
          scroll);
    }
    // The resource name, not the raw int, goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
