/*
 * Binds the dianshowtypelist layout: a LinearLayout root with five TextViews and a RoundImageView.
 * bind looks up beishu, dname, juli, jynum and kannum, takes laylist from the root, and then looks
 * up piclist. The first absent view ends the sequence with an exception; otherwise the private
 * constructor stores all of them.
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
import user.sadouyou.com.classfunction.RoundImageView;

public final class DianshowtypelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beishu;

  @NonNull
  public final TextView dname;

  @NonNull
  public final TextView juli;

  @NonNull
  public final TextView jynum;

  @NonNull
  public final TextView kannum;

  /**
   * This refers to the same LinearLayout as rootView, so changes made through laylist apply to the
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final RoundImageView piclist;

  private DianshowtypelistBinding(@NonNull LinearLayout rootView, @NonNull TextView beishu,
      @NonNull TextView dname, @NonNull TextView juli, @NonNull TextView jynum,
      @NonNull TextView kannum, @NonNull LinearLayout laylist, @NonNull RoundImageView piclist) {
    this.rootView = rootView;
    this.beishu = beishu;
    this.dname = dname;
    this.juli = juli;
    this.jynum = jynum;
    this.kannum = kannum;
    this.laylist = laylist;
    this.piclist = piclist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianshowtypelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianshowtypelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and added to parent afterwards only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.dianshowtypelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianshowtypelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.beishu;
      TextView beishu = ViewBindings.findChildViewById(rootView, id);
      if (beishu == null) {
        break missingId;
      }

      id = R.id.dname;
      TextView dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      id = R.id.jynum;
      TextView jynum = ViewBindings.findChildViewById(rootView, id);
      if (jynum == null) {
        break missingId;
      }

      id = R.id.kannum;
      TextView kannum = ViewBindings.findChildViewById(rootView, id);
      if (kannum == null) {
        break missingId;
      }

      // laylist sits between ID lookups but is not checked like them. It is the root cast
      // directly, so it never triggers the missing-ID path, and id still holds R.id.kannum at this
      // point.
      LinearLayout laylist = (LinearLayout) rootView;

      id = R.id.piclist;
      RoundImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      return new DianshowtypelistBinding((LinearLayout) rootView, beishu, dname, juli, jynum,
          kannum, laylist, piclist);
    }
    // id holds the first ID whose lookup returned null. For example, if juli is missing, beishu
    // and dname were found, the message names juli, and jynum, kannum and piclist were never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
