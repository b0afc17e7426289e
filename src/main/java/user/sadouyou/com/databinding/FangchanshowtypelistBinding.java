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

public final class FangchanshowtypelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView juli;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout laylist;

  @NonNull
  public final TextView mianji;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  @NonNull
  public final TextView para4;

  @NonNull
  public final TextView para5;

  @NonNull
  public final TextView para7;

  /**
   * Typed as the app's RoundImageView, so the view with id piclist must be that class or a
   * subclass; anything else makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundImageView piclist;

  @NonNull
  public final TextView pricetitle;

  @NonNull
  public final TextView type1;

  @NonNull
  public final LinearLayout xiangqing;

  /**
   * Private; only bind calls this, after checking every looked-up view for null.
   */
  private FangchanshowtypelistBinding(@NonNull LinearLayout rootView, @NonNull TextView juli,
      @NonNull LinearLayout laylist, @NonNull TextView mianji, @NonNull TextView para1,
      @NonNull TextView para2, @NonNull TextView para4, @NonNull TextView para5,
      @NonNull TextView para7, @NonNull RoundImageView piclist, @NonNull TextView pricetitle,
      @NonNull TextView type1, @NonNull LinearLayout xiangqing) {
    this.rootView = rootView;
    this.juli = juli;
    this.laylist = laylist;
    this.mianji = mianji;
    this.para1 = para1;
    this.para2 = para2;
    this.para4 = para4;
    this.para5 = para5;
    this.para7 = para7;
    this.piclist = piclist;
    this.pricetitle = pricetitle;
    this.type1 = type1;
    this.xiangqing = xiangqing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FangchanshowtypelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FangchanshowtypelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that bind receives
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fangchanshowtypelist, parent, false);
    // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FangchanshowtypelistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.juli;
      TextView juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches below rootView and could
      // never return it. id is not updated for this step, so a failure here cannot appear as a
      // missing view; a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout laylist = (LinearLayout) rootView;

      id = R.id.mianji;
      TextView mianji = ViewBindings.findChildViewById(rootView, id);
      if (mianji == null) {
        break missingId;
      }

      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.para4;
      TextView para4 = ViewBindings.findChildViewById(rootView, id);
      if (para4 == null) {
        break missingId;
      }

      id = R.id.para5;
      TextView para5 = ViewBindings.findChildViewById(rootView, id);
      if (para5 == null) {
        break missingId;
      }

      id = R.id.para7;
      TextView para7 = ViewBindings.findChildViewById(rootView, id);
      if (para7 == null) {
        break missingId;
      }

      id = R.id.piclist;
      // The generic return type lets this assign directly; a view of another class under this id
      // fails the implicit cast.
      RoundImageView piclist = ViewBindings.findChildViewById(rootView, id);
      if (piclist == null) {
        break missingId;
      }

      id = R.id.pricetitle;
      TextView pricetitle = ViewBindings.findChildViewById(rootView, id);
      if (pricetitle == null) {
        break missingId;
      }

      id = R.id.type1;
      TextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.xiangqing;
      LinearLayout xiangqing = ViewBindings.findChildViewById(rootView, id);
      if (xiangqing == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The same cast root is passed both as
      // rootView and as laylist.
      return new FangchanshowtypelistBinding((LinearLayout) rootView, juli, laylist, mianji, para1,
          para2, para4, para5, para7, piclist, pricetitle, type1, xiangqing);
    }
    // Example: if pricetitle and type1 are both absent, the pricetitle check breaks first, so id
    // is R.id.pricetitle and the message ends with id/pricetitle; type1 is reported only after
    // that is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
