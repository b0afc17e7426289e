/*
 * Binds the dian_index layout to typed fields. inflate builds the view tree and hands it to bind,
 * which looks up seven views by id, and the private constructor stores them with the root. Every
 * path ends in bind, so a binding either holds all seven views or is never created.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class DianIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout dianadd;

  @NonNull
  public final LinearLayout dianguanli;

  @NonNull
  public final LinearLayout jifenshenhe;

  @NonNull
  public final TextView renzhensign;

  /**
   * Under this layout the scroll id is a LinearLayout. DianMaBinding binds the same id as a
   * ScrollView and DianShowBinding as a NestedScrollView, so each layout, not the id, fixes the
   * type.
   */
  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final LinearLayout zzrenzhen;

  private DianIndexBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout dianadd, @NonNull LinearLayout dianguanli,
      @NonNull LinearLayout jifenshenhe, @NonNull TextView renzhensign,
      @NonNull LinearLayout scroll, @NonNull LinearLayout zzrenzhen) {
    this.rootView = rootView;
    this.bg = bg;
    this.dianadd = dianadd;
    this.dianguanli = dianguanli;
    this.jifenshenhe = jifenshenhe;
    this.renzhensign = renzhensign;
    this.scroll = scroll;
    this.zzrenzhen = zzrenzhen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout root and not the parent.
    // A given parent only supplies layout params, and addView below does the attaching. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dian_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block lets each failed lookup skip the constructor and fall through to the
    // error. Lookups stop at the first missing view, so with bg present but dianadd absent the
    // message names dianadd, and later ids go unchecked.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dianadd;
      LinearLayout dianadd = ViewBindings.findChildViewById(rootView, id);
      if (dianadd == null) {
        break missingId;
      }

      id = R.id.dianguanli;
      LinearLayout dianguanli = ViewBindings.findChildViewById(rootView, id);
      if (dianguanli == null) {
        break missingId;
      }

      id = R.id.jifenshenhe;
      LinearLayout jifenshenhe = ViewBindings.findChildViewById(rootView, id);
      if (jifenshenhe == null) {
        break missingId;
      }

      id = R.id.renzhensign;
      TextView renzhensign = ViewBindings.findChildViewById(rootView, id);
      if (renzhensign == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.zzrenzhen;
      LinearLayout zzrenzhen = ViewBindings.findChildViewById(rootView, id);
      if (zzrenzhen == null) {
        break missingId;
      }

      return new DianIndexBinding((ConstraintLayout) rootView, bg, dianadd, dianguanli,
          jifenshenhe, renzhensign, scroll, zzrenzhen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
