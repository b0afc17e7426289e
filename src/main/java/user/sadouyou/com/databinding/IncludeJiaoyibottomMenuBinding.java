/*
 * Binds the include_jiaoyibottom_menu layout, a LinearLayout root with five child TextViews,
 * reached either through inflate or directly through bind. bind looks up each id in turn and
 * builds an immutable binding, or throws a NullPointerException naming the first id it could not
 * find.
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

public final class IncludeJiaoyibottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final LinearLayout footmenu;

  @NonNull
  public final TextView footmenuHistorydata;

  @NonNull
  public final TextView footmenuJiaoyi;

  @NonNull
  public final TextView footmenuMember;

  @NonNull
  public final TextView footmenuMyorder;

  @NonNull
  public final TextView footmenuOrderadd;

  private IncludeJiaoyibottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footmenu, @NonNull TextView footmenuHistorydata,
      @NonNull TextView footmenuJiaoyi, @NonNull TextView footmenuMember,
      @NonNull TextView footmenuMyorder, @NonNull TextView footmenuOrderadd) {
    this.rootView = rootView;
    this.footmenu = footmenu;
    this.footmenuHistorydata = footmenuHistorydata;
    this.footmenuJiaoyi = footmenuJiaoyi;
    this.footmenuMember = footmenuMember;
    this.footmenuMyorder = footmenuMyorder;
    this.footmenuOrderadd = footmenuOrderadd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJiaoyibottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJiaoyibottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attachment, when requested, happens through addView
    // below, so the inflated root itself is what gets bound; a true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.include_jiaoyibottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJiaoyibottomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block means a lookup returned null, with id still holding that view's
    // id for the message below.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child is
      // looked up.
      LinearLayout footmenu = (LinearLayout) rootView;

      // Order matters for reporting. With footmenu_historydata and footmenu_myorder both absent,
      // the message names footmenu_historydata.
      id = R.id.footmenu_historydata;
      TextView footmenuHistorydata = ViewBindings.findChildViewById(rootView, id);
      if (footmenuHistorydata == null) {
        break missingId;
      }

      id = R.id.footmenu_jiaoyi;
      TextView footmenuJiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (footmenuJiaoyi == null) {
        break missingId;
      }

      id = R.id.footmenu_member;
      TextView footmenuMember = ViewBindings.findChildViewById(rootView, id);
      if (footmenuMember == null) {
        break missingId;
      }

      id = R.id.footmenu_myorder;
      TextView footmenuMyorder = ViewBindings.findChildViewById(rootView, id);
      if (footmenuMyorder == null) {
        break missingId;
      }

      id = R.id.footmenu_orderadd;
      TextView footmenuOrderadd = ViewBindings.findChildViewById(rootView, id);
      if (footmenuOrderadd == null) {
        break missingId;
      }

      return new IncludeJiaoyibottomMenuBinding((LinearLayout) rootView, footmenu,
          footmenuHistorydata, footmenuJiaoyi, footmenuMember, footmenuMyorder, footmenuOrderadd);
    }
    // Resolves the failing integer id to its resource name for the message. For example, a missing
    // footmenu_orderadd gives a message ending in id/footmenu_orderadd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
