/*
 * Binds the jiao_yi_tou_su layout: the root ConstraintLayout plus six views found beneath it,
 * including an editable note field and a GridLayout. Callers inflate it through either inflate
 * overload or pass an existing root to bind. bind checks each id in order and builds the instance
 * only when all six exist; otherwise it throws with the first missing id's name.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class JiaoYiTouSuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final GridLayout gridpic;

  /**
   * Unlike the note fields in the other bindings here, this one is an EditText, so its text can be
   * edited through this reference.
   */
  @NonNull
  public final EditText note;

  @NonNull
  public final TextView notenumber;

  @NonNull
  public final ScrollView scroll;

  private JiaoYiTouSuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull GridLayout gridpic, @NonNull EditText note,
      @NonNull TextView notenumber, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.gridpic = gridpic;
    this.note = note;
    this.notenumber = notenumber;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaoYiTouSuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaoYiTouSuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.jiao_yi_tou_su, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaoYiTouSuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id keeps the last id tried, so after a break it names the lookup that returned null; if
    // gridpic is absent, the message names gridpic even when note is also missing.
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

      id = R.id.gridpic;
      GridLayout gridpic = ViewBindings.findChildViewById(rootView, id);
      if (gridpic == null) {
        break missingId;
      }

      id = R.id.note;
      // Typed as EditText, so a plain TextView with this id throws ClassCastException rather than
      // reading as missing.
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.notenumber;
      TextView notenumber = ViewBindings.findChildViewById(rootView, id);
      if (notenumber == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; dofunction and notenumber are both TextView, so
      // swapping them would compile but bind each to the wrong view.
      return new JiaoYiTouSuBinding((ConstraintLayout) rootView, bg, dofunction, gridpic, note,
          notenumber, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
