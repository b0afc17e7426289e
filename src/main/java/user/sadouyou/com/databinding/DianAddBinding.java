/*
 * Gives typed access to the seventeen required child views of the dian_add layout: several
 * EditText inputs, TextViews, LinearLayout containers, a GridLayout and a ScrollView. inflate
 * builds the tree and optionally attaches it, then passes it to bind. bind looks up all seventeen
 * views in a fixed order and calls the private constructor only after every one is found. The
 * first miss throws an exception that names it. Each field is final and refers to a view in the
 * tree whose root getRoot returns.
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

public final class DianAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * address, dname, note, phone, uname and weixin are EditText fields, so the layout must declare
   * an EditText or a subclass of it under each of these IDs.
   */
  @NonNull
  public final EditText address;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final EditText dname;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView gps;

  @NonNull
  public final LinearLayout gpslayout;

  /**
   * Typed as android.widget.GridLayout, so a different grid class under this ID would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final GridLayout gridpic1;

  @NonNull
  public final LinearLayout layqqnum;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView notenumber;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtqqnum;

  @NonNull
  public final LinearLayout typelayout;

  @NonNull
  public final TextView typename;

  @NonNull
  public final EditText uname;

  @NonNull
  public final EditText weixin;

  /**
   * Private, and its arguments follow the alphabetical ID order that bind also uses for its
   * lookups, so adding a view means changing the field, this constructor and the lookup sequence
   * together.
   */
  private DianAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText address,
      @NonNull LinearLayout bg, @NonNull EditText dname, @NonNull TextView dofunction,
      @NonNull TextView gps, @NonNull LinearLayout gpslayout, @NonNull GridLayout gridpic1,
      @NonNull LinearLayout layqqnum, @NonNull EditText note, @NonNull TextView notenumber,
      @NonNull EditText phone, @NonNull ScrollView scroll, @NonNull TextView txtqqnum,
      @NonNull LinearLayout typelayout, @NonNull TextView typename, @NonNull EditText uname,
      @NonNull EditText weixin) {
    this.rootView = rootView;
    this.address = address;
    this.bg = bg;
    this.dname = dname;
    this.dofunction = dofunction;
    this.gps = gps;
    this.gpslayout = gpslayout;
    this.gridpic1 = gridpic1;
    this.layqqnum = layqqnum;
    this.note = note;
    this.notenumber = notenumber;
    this.phone = phone;
    this.scroll = scroll;
    this.txtqqnum = txtqqnum;
    this.typelayout = typelayout;
    this.typename = typename;
    this.uname = uname;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent while leaving the add to the explicit call below. That call throws if parent is null
    // and attachToParent is true.
    View root = inflater.inflate(R.layout.dian_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding that view's ID.
    int id;
    // Seventeen lookups run one after another, and id is reassigned before each one, so a break
    // always leaves the ID of the view that failed. For example, if gps, phone and weixin are all
    // absent, the exception names gps because it is the earliest of the three in the sequence.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dname;
      EditText dname = ViewBindings.findChildViewById(rootView, id);
      if (dname == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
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
      // findChildViewById searches the views under rootView, so gridpic1 may sit anywhere below
      // the root, for example inside scroll or bg.
      GridLayout gridpic1 = ViewBindings.findChildViewById(rootView, id);
      if (gridpic1 == null) {
        break missingId;
      }

      id = R.id.layqqnum;
      LinearLayout layqqnum = ViewBindings.findChildViewById(rootView, id);
      if (layqqnum == null) {
        break missingId;
      }

      id = R.id.note;
      // note is an EditText in this layout, while the note field of app_update is a TextView. Each
      // binding reads only its own layout, so the same ID name can carry different types.
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.notenumber;
      TextView notenumber = ViewBindings.findChildViewById(rootView, id);
      if (notenumber == null) {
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

      id = R.id.typelayout;
      LinearLayout typelayout = ViewBindings.findChildViewById(rootView, id);
      if (typelayout == null) {
        break missingId;
      }

      id = R.id.typename;
      TextView typename = ViewBindings.findChildViewById(rootView, id);
      if (typename == null) {
        break missingId;
      }

      id = R.id.uname;
      EditText uname = ViewBindings.findChildViewById(rootView, id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.weixin;
      // weixin is the last lookup, so reaching the constructor means all seventeen checks passed.
      EditText weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new DianAddBinding((ConstraintLayout) rootView, address, bg, dname, dofunction, gps,
          gpslayout, gridpic1, layqqnum, note, notenumber, phone, scroll, txtqqnum, typelayout,
          typename, uname, weixin);
    }
    // Reached only when one of the seventeen lookups returned null. getResourceName supplies the
    // readable ID name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
