/*
 * Wraps a layout rooted in a ConstraintLayout and exposes seven LinearLayout children, one of
 * which has the id scroll. inflate produces the root view and delegates to bind. bind resolves the
 * ids in field order and either builds the holder or throws, naming the first absent id. All seven
 * fields share one type, so the compiler cannot catch a swapped argument between bind and the
 * constructor; only the positional order keeps each field on its own view.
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

public final class XiangQinIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout dashang;

  /**
   * Typed as LinearLayout, unlike the ScrollView fields of the same name in the other bindings. In
   * this layout, the view with this id must be a LinearLayout, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final LinearLayout shouchangmy;

  @NonNull
  public final LinearLayout xiangqinadd;

  @NonNull
  public final LinearLayout xiangqinguanli;

  @NonNull
  public final LinearLayout xiangqinshouchang;

  /**
   * Only reachable from bind once all seven lookups succeed, so every field refers to a view that
   * existed at bind time.
   */
  private XiangQinIndexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout dashang, @NonNull LinearLayout scroll, @NonNull LinearLayout shouchangmy,
      @NonNull LinearLayout xiangqinadd, @NonNull LinearLayout xiangqinguanli,
      @NonNull LinearLayout xiangqinshouchang) {
    this.rootView = rootView;
    this.bg = bg;
    this.dashang = dashang;
    this.scroll = scroll;
    this.shouchangmy = shouchangmy;
    this.xiangqinadd = xiangqinadd;
    this.xiangqinguanli = xiangqinguanli;
    this.xiangqinshouchang = xiangqinshouchang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiangQinIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiangQinIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root. If the flag
    // asks for it, the root is then attached separately, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.xiang_qin_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiangQinIndexBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so a break carries the failing id out of the
    // block. For example, if dashang is absent, id still holds R.id.dashang at the break, and
    // scroll and the later ids are never queried.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dashang;
      LinearLayout dashang = ViewBindings.findChildViewById(rootView, id);
      if (dashang == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shouchangmy;
      LinearLayout shouchangmy = ViewBindings.findChildViewById(rootView, id);
      if (shouchangmy == null) {
        break missingId;
      }

      id = R.id.xiangqinadd;
      LinearLayout xiangqinadd = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinadd == null) {
        break missingId;
      }

      id = R.id.xiangqinguanli;
      LinearLayout xiangqinguanli = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinguanli == null) {
        break missingId;
      }

      id = R.id.xiangqinshouchang;
      LinearLayout xiangqinshouchang = ViewBindings.findChildViewById(rootView, id);
      if (xiangqinshouchang == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's top view. Any other root type fails
      // here with ClassCastException, not the missing-view exception.
      return new XiangQinIndexBinding((ConstraintLayout) rootView, bg, dashang, scroll, shouchangmy,
          xiangqinadd, xiangqinguanli, xiangqinshouchang);
    }
    // Runs only after a break, turning the numeric id into its full resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
