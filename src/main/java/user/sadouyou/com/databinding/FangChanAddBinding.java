/*
 * Holds typed references to the views of the fang_chan_add layout, so callers reach them without
 * their own findViewById calls. An instance comes from one of the inflate methods, which build the
 * tree from R.layout.fang_chan_add and pass it to bind, or from calling bind on a tree that is
 * already inflated. bind looks up nineteen child ids in a fixed order and builds the object only
 * if every one is found; otherwise it throws, naming the first id that was absent. Every field is
 * final and non-null, so an instance stays tied to the one view tree it was bound to.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FangChanAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final CheckBox faburen1;

  @NonNull
  public final CheckBox faburen2;

  @NonNull
  public final TextView gps;

  @NonNull
  public final LinearLayout gpslayout;

  @NonNull
  public final GridLayout gridpic1;

  @NonNull
  public final LinearLayout layqqnum;

  @NonNull
  public final EditText para1;

  @NonNull
  public final EditText para2;

  @NonNull
  public final EditText para3;

  @NonNull
  public final EditText para4;

  @NonNull
  public final EditText para5;

  @NonNull
  public final EditText para6;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtqqnum;

  @NonNull
  public final EditText uname;

  @NonNull
  public final EditText weixin;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references.
   */
  private FangChanAddBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull CheckBox faburen1, @NonNull CheckBox faburen2,
      @NonNull TextView gps, @NonNull LinearLayout gpslayout, @NonNull GridLayout gridpic1,
      @NonNull LinearLayout layqqnum, @NonNull EditText para1, @NonNull EditText para2,
      @NonNull EditText para3, @NonNull EditText para4, @NonNull EditText para5,
      @NonNull EditText para6, @NonNull EditText phone, @NonNull ScrollView scroll,
      @NonNull TextView txtqqnum, @NonNull EditText uname, @NonNull EditText weixin) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.faburen1 = faburen1;
    this.faburen2 = faburen2;
    this.gps = gps;
    this.gpslayout = gpslayout;
    this.gridpic1 = gridpic1;
    this.layqqnum = layqqnum;
    this.para1 = para1;
    this.para2 = para2;
    this.para3 = para3;
    this.para4 = para4;
    this.para5 = para5;
    this.para6 = para6;
    this.phone = phone;
    this.scroll = scroll;
    this.txtqqnum = txtqqnum;
    this.uname = uname;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FangChanAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FangChanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so it can build layout params for the root, but
    // attaching is always left to the next step; passing attachToParent as true therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fang_chan_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FangChanAddBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Because id is
    // reassigned before every lookup, after a break it still holds the id that came back null; for
    // example, with both bg and phone absent, the search stops at bg and the message names bg.
    missingId: {
      id = R.id.bg;
      // Returns null when no view under rootView carries this id; a view with the right id but a
      // different class fails with ClassCastException at this assignment instead.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.faburen1;
      CheckBox faburen1 = ViewBindings.findChildViewById(rootView, id);
      if (faburen1 == null) {
        break missingId;
      }

      id = R.id.faburen2;
      CheckBox faburen2 = ViewBindings.findChildViewById(rootView, id);
      if (faburen2 == null) {
        break missingId;
      }

      id = R.id.gps;
      TextView gps = ViewBindings.findChildViewById(rootView, id);
      if (gps == null) {
        break missingId;
      }

      id = R.id.gpslayout;
      LinearLayout gpslayout = ViewBindings.findChildViewById(rootView, id);
      if (gpslayout == null) {
        break missingId;
      }

      id = R.id.gridpic1;
      GridLayout gridpic1 = ViewBindings.findChildViewById(rootView, id);
      if (gridpic1 == null) {
        break missingId;
      }

      id = R.id.layqqnum;
      LinearLayout layqqnum = ViewBindings.findChildViewById(rootView, id);
      if (layqqnum == null) {
        break missingId;
      }

      id = R.id.para1;
      EditText para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      EditText para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.para3;
      EditText para3 = ViewBindings.findChildViewById(rootView, id);
      if (para3 == null) {
        break missingId;
      }

      id = R.id.para4;
      EditText para4 = ViewBindings.findChildViewById(rootView, id);
      if (para4 == null) {
        break missingId;
      }

      id = R.id.para5;
      EditText para5 = ViewBindings.findChildViewById(rootView, id);
      if (para5 == null) {
        break missingId;
      }

      id = R.id.para6;
      EditText para6 = ViewBindings.findChildViewById(rootView, id);
      if (para6 == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txtqqnum;
      TextView txtqqnum = ViewBindings.findChildViewById(rootView, id);
      if (txtqqnum == null) {
        break missingId;
      }

      id = R.id.uname;
      EditText uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.weixin;
      EditText weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast means a root that is not a
      // ConstraintLayout still fails here, after the child checks.
      return new FangChanAddBinding((ConstraintLayout) rootView, bg, dofunction, faburen1,
          faburen2, gps, gpslayout, gridpic1, layqqnum, para1, para2, para3, para4, para5, para6,
          phone, scroll, txtqqnum, uname, weixin);
    }
    // getResourceName turns the int id into its "package:type/entry" name, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
