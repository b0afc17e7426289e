/*
 * Gives typed access to the views of the renzhen_rengong layout. inflate builds the view tree from
 * that resource and hands it to bind, or bind can be called directly on a tree that already
 * exists. bind looks up nine required child views by id in a fixed order and throws on the first
 * one that is absent, so every field of a returned instance is filled. getRoot is the view callers
 * attach to a window or container.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class RenzhenRengongBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and reached only through getRoot; it is typed ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final EditText name;

  @NonNull
  public final ImageView paizhaocase;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final EditText sfznum;

  @NonNull
  public final ImageView upfile1;

  @NonNull
  public final ImageView upfile2;

  @NonNull
  public final ImageView upfile3;

  /**
   * Private so that an instance can only come from bind, which has already checked every argument
   * for null.
   */
  private RenzhenRengongBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull EditText name, @NonNull ImageView paizhaocase,
      @NonNull LinearLayout scroll, @NonNull EditText sfznum, @NonNull ImageView upfile1,
      @NonNull ImageView upfile2, @NonNull ImageView upfile3) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.name = name;
    this.paizhaocase = paizhaocase;
    this.scroll = scroll;
    this.sfznum = sfznum;
    this.upfile1 = upfile1;
    this.upfile2 = upfile2;
    this.upfile3 = upfile3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenzhenRengongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards, so parent can still supply
   * layout params while the attach happens here exactly once; a non-null parent is needed when
   * attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static RenzhenRengongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renzhen_rengong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenzhenRengongBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // Lookups run in the order bg, dofunction, name, paizhaocase, scroll, sfznum, upfile1,
    // upfile2, upfile3; if both name and upfile3 are absent, the message names name because the
    // block breaks at the first gap.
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

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.paizhaocase;
      ImageView paizhaocase = ViewBindings.findChildViewById(rootView, id);
      if (paizhaocase == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sfznum;
      EditText sfznum = ViewBindings.findChildViewById(rootView, id);
      if (sfznum == null) {
        break missingId;
      }

      id = R.id.upfile1;
      ImageView upfile1 = ViewBindings.findChildViewById(rootView, id);
      if (upfile1 == null) {
        break missingId;
      }

      id = R.id.upfile2;
      ImageView upfile2 = ViewBindings.findChildViewById(rootView, id);
      if (upfile2 == null) {
        break missingId;
      }

      id = R.id.upfile3;
      ImageView upfile3 = ViewBindings.findChildViewById(rootView, id);
      if (upfile3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all nine children were found.
      return new RenzhenRengongBinding((ConstraintLayout) rootView, bg, dofunction, name,
          paizhaocase, scroll, sfznum, upfile1, upfile2, upfile3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
