/*
 * Exposes the my_tui_guang_zhao_hui layout as typed fields: a ConstraintLayout root, two
 * LinearLayouts, a TextView and an EditText. inflate builds the view tree from the layout resource
 * and forwards its root to bind. bind searches the root for each child id in turn and constructs
 * the instance only when all four are found. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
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

public final class MyTuiGuangZhaoHuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  /**
   * The one input field in this binding; callers read or set its text through this reference.
   */
  @NonNull
  public final EditText fsphone;

  @NonNull
  public final LinearLayout scroll;

  private MyTuiGuangZhaoHuiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull EditText fsphone, @NonNull LinearLayout scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.fsphone = fsphone;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTuiGuangZhaoHuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTuiGuangZhaoHuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root without the inflater attaching it; addView
    // below attaches only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.my_tui_guang_zhao_hui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTuiGuangZhaoHuiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      id = R.id.fsphone;
      EditText fsphone = ViewBindings.findChildViewById(rootView, id);
      if (fsphone == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // bind takes any View, but the cast here means the root must be a ConstraintLayout, or a
      // ClassCastException follows.
      return new MyTuiGuangZhaoHuiBinding((ConstraintLayout) rootView, bg, dofunction, fsphone,
          scroll);
    }
    // The message depends on where the chain stopped. For example, if bg and dofunction are found
    // but fsphone is not, the text ends with the fsphone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
