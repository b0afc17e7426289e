/*
 * Wraps the include_bottom_menu layout in an immutable holder of typed references to its root
 * LinearLayout and 24 child views: eight TextViews and sixteen LinearLayouts, grouped by the
 * footmenu, image_footmenu and layout_footmenu id prefixes. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated view to bind. Both routes end
 * in bind, which resolves every id once, in a fixed order, and passes the results to the private
 * constructor. The first id that cannot be found stops binding with a NullPointerException naming
 * that id, so a returned binding has every field set.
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
 * Instances come only from bind, since the constructor is private. All fields are final, so a
 * binding keeps the same view references for its whole life.
 */
public final class IncludeBottomMenuBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind casts it to LinearLayout, so a root
   * of any other type fails with ClassCastException before any child lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView: bind assigns the one cast root to both, giving callers a
   * public handle on the root.
   */
  @NonNull
  public final LinearLayout footmenu;

  /**
   * The eight footmenu TextViews come from the ids footmenu_daoju through footmenu_member. Like
   * every child field, they are non-null whenever a binding exists.
   */
  @NonNull
  public final TextView footmenuDaoju;

  @NonNull
  public final TextView footmenuFangchan;

  @NonNull
  public final TextView footmenuFriend;

  @NonNull
  public final TextView footmenuHome;

  @NonNull
  public final TextView footmenuJianli;

  @NonNull
  public final TextView footmenuJiaoyi;

  @NonNull
  public final TextView footmenuJob;

  @NonNull
  public final TextView footmenuMember;

  /**
   * The image_footmenu ids are bound as LinearLayout. The layout must declare LinearLayouts (or
   * subclasses) under these ids, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout imageFootmenuDaoju;

  @NonNull
  public final LinearLayout imageFootmenuFangchan;

  @NonNull
  public final LinearLayout imageFootmenuFriend;

  @NonNull
  public final LinearLayout imageFootmenuHome;

  @NonNull
  public final LinearLayout imageFootmenuJianli;

  @NonNull
  public final LinearLayout imageFootmenuJiaoyi;

  @NonNull
  public final LinearLayout imageFootmenuJob;

  @NonNull
  public final LinearLayout imageFootmenuMember;

  /**
   * The layout_footmenu containers are a third group of eight LinearLayouts, looked up after the
   * two groups above.
   */
  @NonNull
  public final LinearLayout layoutFootmenuDaoju;

  @NonNull
  public final LinearLayout layoutFootmenuFangchan;

  @NonNull
  public final LinearLayout layoutFootmenuFriend;

  @NonNull
  public final LinearLayout layoutFootmenuHome;

  @NonNull
  public final LinearLayout layoutFootmenuJianli;

  @NonNull
  public final LinearLayout layoutFootmenuJiaoyi;

  @NonNull
  public final LinearLayout layoutFootmenuJob;

  @NonNull
  public final LinearLayout layoutFootmenuMember;

  /**
   * Only stores references. Argument order must match the call at the end of bind exactly, because
   * many parameters share a type and a swapped pair would still compile while binding the wrong
   * views.
   */
  private IncludeBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footmenu,
      @NonNull TextView footmenuDaoju, @NonNull TextView footmenuFangchan,
      @NonNull TextView footmenuFriend, @NonNull TextView footmenuHome,
      @NonNull TextView footmenuJianli, @NonNull TextView footmenuJiaoyi,
      @NonNull TextView footmenuJob, @NonNull TextView footmenuMember,
      @NonNull LinearLayout imageFootmenuDaoju, @NonNull LinearLayout imageFootmenuFangchan,
      @NonNull LinearLayout imageFootmenuFriend, @NonNull LinearLayout imageFootmenuHome,
      @NonNull LinearLayout imageFootmenuJianli, @NonNull LinearLayout imageFootmenuJiaoyi,
      @NonNull LinearLayout imageFootmenuJob, @NonNull LinearLayout imageFootmenuMember,
      @NonNull LinearLayout layoutFootmenuDaoju, @NonNull LinearLayout layoutFootmenuFangchan,
      @NonNull LinearLayout layoutFootmenuFriend, @NonNull LinearLayout layoutFootmenuHome,
      @NonNull LinearLayout layoutFootmenuJianli, @NonNull LinearLayout layoutFootmenuJiaoyi,
      @NonNull LinearLayout layoutFootmenuJob, @NonNull LinearLayout layoutFootmenuMember) {
    this.rootView = rootView;
    this.footmenu = footmenu;
    this.footmenuDaoju = footmenuDaoju;
    this.footmenuFangchan = footmenuFangchan;
    this.footmenuFriend = footmenuFriend;
    this.footmenuHome = footmenuHome;
    this.footmenuJianli = footmenuJianli;
    this.footmenuJiaoyi = footmenuJiaoyi;
    this.footmenuJob = footmenuJob;
    this.footmenuMember = footmenuMember;
    this.imageFootmenuDaoju = imageFootmenuDaoju;
    this.imageFootmenuFangchan = imageFootmenuFangchan;
    this.imageFootmenuFriend = imageFootmenuFriend;
    this.imageFootmenuHome = imageFootmenuHome;
    this.imageFootmenuJianli = imageFootmenuJianli;
    this.imageFootmenuJiaoyi = imageFootmenuJiaoyi;
    this.imageFootmenuJob = imageFootmenuJob;
    this.imageFootmenuMember = imageFootmenuMember;
    this.layoutFootmenuDaoju = layoutFootmenuDaoju;
    this.layoutFootmenuFangchan = layoutFootmenuFangchan;
    this.layoutFootmenuFriend = layoutFootmenuFriend;
    this.layoutFootmenuHome = layoutFootmenuHome;
    this.layoutFootmenuJianli = layoutFootmenuJianli;
    this.layoutFootmenuJiaoyi = layoutFootmenuJiaoyi;
    this.layoutFootmenuJob = layoutFootmenuJob;
    this.layoutFootmenuMember = layoutFootmenuMember;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no parent-derived LayoutParams and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludeBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment is
    // always false here, so inflate returns the inflated root itself rather than the parent, and
    // that root is what gets bound.
    View root = inflater.inflate(R.layout.include_bottom_menu, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Resolves each child id under rootView and returns a complete binding, or throws. It neither
   * inflates nor attaches anything.
   */
  @NonNull
  public static IncludeBottomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labeled block is the single failure exit. Every null lookup breaks out to the shared
    // throw below, while full success returns from inside, so the lines after the block run only
    // when a view is missing.
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-id NullPointerException.
      LinearLayout footmenu = (LinearLayout) rootView;

      // id is set before each lookup and left unchanged on break, so after the block it holds the
      // id of the first view that was not found.
      id = R.id.footmenu_daoju;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // with this id of an incompatible type throws ClassCastException here instead of breaking.
      TextView footmenuDaoju = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order. If footmenu_daoju and footmenu_home were both absent, the
      // break happens here and the error reports footmenu_daoju only.
      if (footmenuDaoju == null) {
        break missingId;
      }

      id = R.id.footmenu_fangchan;
      TextView footmenuFangchan = ViewBindings.findChildViewById(rootView, id);
      if (footmenuFangchan == null) {
        break missingId;
      }

      id = R.id.footmenu_friend;
      TextView footmenuFriend = ViewBindings.findChildViewById(rootView, id);
      if (footmenuFriend == null) {
        break missingId;
      }

      id = R.id.footmenu_home;
      TextView footmenuHome = ViewBindings.findChildViewById(rootView, id);
      if (footmenuHome == null) {
        break missingId;
      }

      id = R.id.footmenu_jianli;
      TextView footmenuJianli = ViewBindings.findChildViewById(rootView, id);
      if (footmenuJianli == null) {
        break missingId;
      }

      id = R.id.footmenu_jiaoyi;
      TextView footmenuJiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (footmenuJiaoyi == null) {
        break missingId;
      }

      id = R.id.footmenu_job;
      TextView footmenuJob = ViewBindings.findChildViewById(rootView, id);
      if (footmenuJob == null) {
        break missingId;
      }

      id = R.id.footmenu_member;
      TextView footmenuMember = ViewBindings.findChildViewById(rootView, id);
      if (footmenuMember == null) {
        break missingId;
      }

      id = R.id.image_footmenu_daoju;
      LinearLayout imageFootmenuDaoju = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuDaoju == null) {
        break missingId;
      }

      id = R.id.image_footmenu_fangchan;
      LinearLayout imageFootmenuFangchan = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuFangchan == null) {
        break missingId;
      }

      id = R.id.image_footmenu_friend;
      LinearLayout imageFootmenuFriend = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuFriend == null) {
        break missingId;
      }

      id = R.id.image_footmenu_home;
      LinearLayout imageFootmenuHome = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuHome == null) {
        break missingId;
      }

      id = R.id.image_footmenu_jianli;
      LinearLayout imageFootmenuJianli = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuJianli == null) {
        break missingId;
      }

      id = R.id.image_footmenu_jiaoyi;
      LinearLayout imageFootmenuJiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuJiaoyi == null) {
        break missingId;
      }

      id = R.id.image_footmenu_job;
      LinearLayout imageFootmenuJob = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuJob == null) {
        break missingId;
      }

      id = R.id.image_footmenu_member;
      LinearLayout imageFootmenuMember = ViewBindings.findChildViewById(rootView, id);
      if (imageFootmenuMember == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_daoju;
      LinearLayout layoutFootmenuDaoju = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuDaoju == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_fangchan;
      LinearLayout layoutFootmenuFangchan = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuFangchan == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_friend;
      LinearLayout layoutFootmenuFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuFriend == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_home;
      LinearLayout layoutFootmenuHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuHome == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_jianli;
      LinearLayout layoutFootmenuJianli = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuJianli == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_jiaoyi;
      LinearLayout layoutFootmenuJiaoyi = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuJiaoyi == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_job;
      LinearLayout layoutFootmenuJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuJob == null) {
        break missingId;
      }

      id = R.id.layout_footmenu_member;
      LinearLayout layoutFootmenuMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootmenuMember == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. rootView is cast again for the constructor and
      // is the same object passed as footmenu.
      return new IncludeBottomMenuBinding((LinearLayout) rootView, footmenu, footmenuDaoju,
          footmenuFangchan, footmenuFriend, footmenuHome, footmenuJianli, footmenuJiaoyi,
          footmenuJob, footmenuMember, imageFootmenuDaoju, imageFootmenuFangchan,
          imageFootmenuFriend, imageFootmenuHome, imageFootmenuJianli, imageFootmenuJiaoyi,
          imageFootmenuJob, imageFootmenuMember, layoutFootmenuDaoju, layoutFootmenuFangchan,
          layoutFootmenuFriend, layoutFootmenuHome, layoutFootmenuJianli, layoutFootmenuJiaoyi,
          layoutFootmenuJob, layoutFootmenuMember);
    }
    // getResourceName turns the stored integer id back into its package:type/entry name, so a
    // missing footmenu_job yields a message ending in id/footmenu_job.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
