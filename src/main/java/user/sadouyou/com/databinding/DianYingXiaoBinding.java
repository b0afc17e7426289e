/*
 * Binds the dian_ying_xiao layout and exposes its root and four child views as final, non-null
 * fields. bind checks beishu, bg, dofunction and scroll in that order and throws for the first
 * absent one. The two inflate methods differ only in whether a parent is supplied and whether the
 * root is added to it.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class DianYingXiaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText beishu;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  /**
   * scroll is a LinearLayout here, not the NestedScrollView of the same name in
   * DianShowTypeBinding, so calls specific to a scrolling container do not apply to it.
   */
  @NonNull
  public final LinearLayout scroll;

  private DianYingXiaoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText beishu,
      @NonNull LinearLayout bg, @NonNull TextView dofunction, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.bg = bg;
    this.dofunction = dofunction;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianYingXiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianYingXiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches the root itself; addView below does it when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dian_ying_xiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianYingXiaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.beishu;
      EditText beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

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

      // All four lookups have succeeded at this point. The root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new DianYingXiaoBinding((ConstraintLayout) rootView, beishu, bg, dofunction, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
