/*
 * Binds the dian_show layout, the largest here, with twenty-three looked-up views of six widget
 * types, among them an ImageSwitcher, a RelativeLayout and a NestedScrollView. inflate creates the
 * view tree and defers to bind. bind walks the ids in field order and stops at the first one
 * absent; on success it hands every view plus the root to the private constructor. Callers reach
 * the views through the public final fields and the root through getRoot, and the binding never
 * changes after construction.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class DianShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView beishu;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final TextView daohang;

  @NonNull
  public final LinearLayout dianpara;

  @NonNull
  public final TextView dname;

  @NonNull
  public final LinearLayout footmenu;

  @NonNull
  public final TextView ggtext;

  @NonNull
  public final TextView haopinlu;

  @NonNull
  public final ImageSwitcher imageswitch;

  @NonNull
  public final TextView jynum;

  @NonNull
  public final LinearLayout laychaping;

  @NonNull
  public final LinearLayout layhaoping;

  @NonNull
  public final LinearLayout layjiucuo;

  @NonNull
  public final RelativeLayout layoutpic2;

  @NonNull
  public final LinearLayout laytousu;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout picpos1;

  /**
   * scroll here is an androidx NestedScrollView, the third type this document binds under the
   * scroll id.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ImageView showpic1;

  @NonNull
  public final TextView weixin;

  /**
   * Takes twenty-four views in a fixed positional order. Many share the TextView or LinearLayout
   * type, so swapping two arguments of the same type still compiles, and the call in bind must
   * match this order exactly.
   */
  private DianShowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView beishu, @NonNull LinearLayout close, @NonNull TextView daohang,
      @NonNull LinearLayout dianpara, @NonNull TextView dname, @NonNull LinearLayout footmenu,
      @NonNull TextView ggtext, @NonNull TextView haopinlu, @NonNull ImageSwitcher imageswitch,
      @NonNull TextView jynum, @NonNull LinearLayout laychaping, @NonNull LinearLayout layhaoping,
      @NonNull LinearLayout layjiucuo, @NonNull RelativeLayout layoutpic2,
      @NonNull LinearLayout laytousu, @NonNull TextView note, @NonNull TextView number,
      @NonNull TextView phone, @NonNull LinearLayout picpos1, @NonNull NestedScrollView scroll,
      @NonNull ImageView showpic1, @NonNull TextView weixin) {
    // Plain assignment with no checks. bind has already rejected any null, so the @NonNull fields
    // hold.
    this.rootView = rootView;
    this.address = address;
    this.beishu = beishu;
    this.close = close;
    this.daohang = daohang;
    this.dianpara = dianpara;
    this.dname = dname;
    this.footmenu = footmenu;
    this.ggtext = ggtext;
    this.haopinlu = haopinlu;
    this.imageswitch = imageswitch;
    this.jynum = jynum;
    this.laychaping = laychaping;
    this.layhaoping = layhaoping;
    this.layjiucuo = layjiucuo;
    this.layoutpic2 = layoutpic2;
    this.laytousu = laytousu;
    this.note = note;
    this.number = number;
    this.phone = phone;
    this.picpos1 = picpos1;
    this.scroll = scroll;
    this.showpic1 = showpic1;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent-derived
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the dian_show root rather than parent.
    // addView then attaches only on request, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dian_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // With twenty-three lookups, a layout missing several of these ids still yields one error at a
    // time. Each run names only the earliest in this order, such as address before weixin.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.beishu;
      TextView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.daohang;
      TextView daohang = ViewBindings.findChildViewById(rootView, id);
      if (daohang == null) {
        break missingId;
      }

      id = R.id.dianpara;
      LinearLayout dianpara = ViewBindings.findChildViewById(rootView, id);
      if (dianpara == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.footmenu;
      LinearLayout footmenu = ViewBindings.findChildViewById(rootView, id);
      if (footmenu == null) {
        break missingId;
      }

      id = R.id.ggtext;
      TextView ggtext = ViewBindings.findChildViewById(rootView, id);
      if (ggtext == null) {
        break missingId;
      }

      id = R.id.haopinlu;
      TextView haopinlu = ViewBindings.findChildViewById(rootView, id);
      if (haopinlu == null) {
        break missingId;
      }

      id = R.id.imageswitch;
      // The lookup's generic result is cast to ImageSwitcher here, so a view of another class
      // under imageswitch throws ClassCastException instead of taking the missing-view path.
      ImageSwitcher imageswitch = ViewBindings.findChildViewById(rootView, id);
      if (imageswitch == null) {
        break missingId;
      }

      id = R.id.jynum;
      TextView jynum = ViewBindings.findChildViewById(rootView, id);
      if (jynum == null) {
        break missingId;
      }

      id = R.id.laychaping;
      LinearLayout laychaping = ViewBindings.findChildViewById(rootView, id);
      if (laychaping == null) {
        break missingId;
      }

      id = R.id.layhaoping;
      LinearLayout layhaoping = ViewBindings.findChildViewById(rootView, id);
      if (layhaoping == null) {
        break missingId;
      }

      id = R.id.layjiucuo;
      LinearLayout layjiucuo = ViewBindings.findChildViewById(rootView, id);
      if (layjiucuo == null) {
        break missingId;
      }

      id = R.id.layoutpic2;
      RelativeLayout layoutpic2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutpic2 == null) {
        break missingId;
      }

      id = R.id.laytousu;
      LinearLayout laytousu = ViewBindings.findChildViewById(rootView, id);
      if (laytousu == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.picpos1;
      LinearLayout picpos1 = ViewBindings.findChildViewById(rootView, id);
      if (picpos1 == null) {
        break missingId;
      }

      id = R.id.scroll;
      // NestedScrollView comes from androidx.core.widget, so a layout using the platform
      // ScrollView under scroll would fail this cast.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.showpic1;
      ImageView showpic1 = ViewBindings.findChildViewById(rootView, id);
      if (showpic1 == null) {
        break missingId;
      }

      id = R.id.weixin;
      TextView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // All twenty-three lookups passed. The root cast needs the dian_show root to be a
      // ConstraintLayout, and the arguments follow the constructor's order.
      return new DianShowBinding((ConstraintLayout) rootView, address, beishu, close, daohang,
          dianpara, dname, footmenu, ggtext, haopinlu, imageswitch, jynum, laychaping, layhaoping,
          layjiucuo, layoutpic2, laytousu, note, number, phone, picpos1, scroll, showpic1, weixin);
    }
    // Builds the message from the id whose lookup failed, so a missing weixin yields text ending
    // in :id/weixin. The exception type is NullPointerException, as in the other bindings here, so
    // callers handling missing views must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
