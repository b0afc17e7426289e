/*
 * Binds the activity_zhi_zhao_ren_zhen layout to typed fields: two LinearLayouts, a ScrollView, a
 * TextView, two EditTexts, a CheckBox and three ImageViews, beside the ConstraintLayout root.
 * inflate creates the tree from the layout and gives its root to bind, which can also be called on
 * a tree inflated elsewhere. bind looks up the ten children in a set order and constructs the
 * binding only when every one is present, so no field of a built instance is null. The first
 * missing id stops the search and is reported in a NullPointerException by resource name.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class ActivityZhiZhaoRenZhenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final EditText name;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final EditText sfznum;

  @NonNull
  public final LinearLayout step1;

  @NonNull
  public final CheckBox tongyi;

  @NonNull
  public final ImageView upfile1;

  @NonNull
  public final ImageView upfile2;

  @NonNull
  public final ImageView upfile3;

  /**
   * Private and called only from bind; upfile1, upfile2 and upfile3 share one type, so passing
   * them out of order would still compile and mix them up.
   */
  private ActivityZhiZhaoRenZhenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bg, @NonNull TextView dofunction, @NonNull EditText name,
      @NonNull ScrollView scroll, @NonNull EditText sfznum, @NonNull LinearLayout step1,
      @NonNull CheckBox tongyi, @NonNull ImageView upfile1, @NonNull ImageView upfile2,
      @NonNull ImageView upfile3) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.name = name;
    this.scroll = scroll;
    this.sfznum = sfznum;
    this.step1 = step1;
    this.tongyi = tongyi;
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
  public static ActivityZhiZhaoRenZhenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhiZhaoRenZhenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so root is the layout root and parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_zhi_zhao_ren_zhen, parent, false);
    // attachToParent true with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhiZhaoRenZhenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // If tongyi is missing, bg through step1 have been found, the three upfile views are never
    // searched, and the message names tongyi.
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

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sfznum;
      EditText sfznum = ViewBindings.findChildViewById(rootView, id);
      if (sfznum == null) {
        break missingId;
      }

      id = R.id.step1;
      LinearLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.tongyi;
      CheckBox tongyi = ViewBindings.findChildViewById(rootView, id);
      if (tongyi == null) {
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

      // Casting requires the layout root to be a ConstraintLayout; otherwise ClassCastException.
      return new ActivityZhiZhaoRenZhenBinding((ConstraintLayout) rootView, bg, dofunction, name,
          scroll, sfznum, step1, tongyi, upfile1, upfile2, upfile3);
    }
    // id holds the failed child's id here, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
