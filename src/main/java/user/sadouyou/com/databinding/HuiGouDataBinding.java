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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/** A view binding class for the {@code R.layout.hui_gou_data} layout resource. */
public final class HuiGouDataBinding implements ViewBinding {
  /**
   * The root is cast to ConstraintLayout in bind; another root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The binding variable {@code bg} in the layout. */
  @NonNull
  public final LinearLayout bg;

  /** The binding variable {@code listview} in the layout. */
  @NonNull
  public final ListView listview;

  /** The binding variable {@code scroll} in the layout. */
  @NonNull
  public final LinearLayout scroll;

  /** The binding variable {@code swipeRefreshLayout} in the layout. */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /** The binding variable {@code titlehuigou} in the layout. */
  @NonNull
  public final TextView titlehuigou;

  /** The binding variable {@code titletongji} in the layout. */
  @NonNull
  public final TextView titletongji;

  /** The binding variable {@code titletongjimore} in the layout. */
  @NonNull
  public final TextView titletongjimore;

  /** The binding variable {@code titlexiaohui} in the layout. */
  @NonNull
  public final TextView titlexiaohui;

  /**
   * Private; only bind constructs it after confirming all eight views exist.
   */
  private HuiGouDataBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ListView listview, @NonNull LinearLayout scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titlehuigou,
      @NonNull TextView titletongji, @NonNull TextView titletongjimore,
      @NonNull TextView titlexiaohui) {
    this.rootView = rootView;
    this.bg = bg;
    this.listview = listview;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlehuigou = titlehuigou;
    this.titletongji = titletongji;
    this.titletongjimore = titletongjimore;
    this.titlexiaohui = titlexiaohui;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuiGouDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuiGouDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so addView below attaches once at most.
    View root = inflater.inflate(R.layout.hui_gou_data, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuiGouDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before testing, so on the first missing view the exception below names
    // that view; none after it are checked.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titlehuigou;
      TextView titlehuigou = ViewBindings.findChildViewById(rootView, id);
      if (titlehuigou == null) {
        break missingId;
      }

      id = R.id.titletongji;
      TextView titletongji = ViewBindings.findChildViewById(rootView, id);
      if (titletongji == null) {
        break missingId;
      }

      id = R.id.titletongjimore;
      TextView titletongjimore = ViewBindings.findChildViewById(rootView, id);
      if (titletongjimore == null) {
        break missingId;
      }

      id = R.id.titlexiaohui;
      TextView titlexiaohui = ViewBindings.findChildViewById(rootView, id);
      if (titlexiaohui == null) {
        break missingId;
      }

      // Argument order must follow the constructor: four TextViews sit in a row and a swap would
      // still compile.
      return new HuiGouDataBinding((ConstraintLayout) rootView, bg, listview, scroll,
          swipeRefreshLayout, titlehuigou, titletongji, titletongjimore, titlexiaohui);
    }
    // Converts the id to its resource name for a readable failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
