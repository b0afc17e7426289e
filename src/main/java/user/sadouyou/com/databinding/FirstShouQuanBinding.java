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

public final class FirstShouQuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final LinearLayout bgbottom;

  @NonNull
  public final TextView jujue;

  @NonNull
  public final TextView tishi;

  @NonNull
  public final TextView tongyi;

  /**
   * Private; bind is the only caller and supplies views it has already null-checked.
   */
  private FirstShouQuanBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull LinearLayout bgbottom, @NonNull TextView jujue, @NonNull TextView tishi,
      @NonNull TextView tongyi) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgbottom = bgbottom;
    this.jujue = jujue;
    this.tishi = tishi;
    this.tongyi = tongyi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstShouQuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstShouQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below so bind receives the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.first_shou_quan, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstShouQuanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the return and goes to the throw, with id still set to the failed lookup.
    missingId: {
      id = R.id.bg;
      // findChildViewById looks only below rootView and returns null if no descendant carries the
      // id.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgbottom;
      LinearLayout bgbottom = ViewBindings.findChildViewById(rootView, id);
      if (bgbottom == null) {
        break missingId;
      }

      id = R.id.jujue;
      TextView jujue = ViewBindings.findChildViewById(rootView, id);
      if (jujue == null) {
        break missingId;
      }

      id = R.id.tishi;
      TextView tishi = ViewBindings.findChildViewById(rootView, id);
      if (tishi == null) {
        break missingId;
      }

      id = R.id.tongyi;
      TextView tongyi = ViewBindings.findChildViewById(rootView, id);
      if (tongyi == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FirstShouQuanBinding((ConstraintLayout) rootView, bg, bgbottom, jujue, tishi,
          tongyi);
    }
    // Example: if tongyi is absent, id is R.id.tongyi and the message ends with id/tongyi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
