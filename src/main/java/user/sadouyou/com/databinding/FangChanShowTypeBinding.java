/*
 * Binds the views of the fang_chan_show_type layout to typed fields so callers reach them without
 * repeated id lookups. Both inflate overloads parse the layout and hand its root to bind. bind
 * looks up each required child by id in a fixed order, throws on the first one it cannot find, and
 * otherwise builds the binding from the found views. An instance only stores the references passed
 * to its constructor, and the lookups run once, so views added or replaced later are not reflected
 * in the fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class FangChanShowTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so a layout whose root
   * is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btngoto;

  @NonNull
  public final TextView dosearch;

  @NonNull
  public final EditText editkey;

  @NonNull
  public final TextView ftype1;

  @NonNull
  public final TextView ftype2;

  @NonNull
  public final TextView ftype3;

  @NonNull
  public final TextView ftype4;

  @NonNull
  public final LinearLayout laysearch;

  @NonNull
  public final LinearLayout nodate;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView titlename;

  @NonNull
  public final ImageView topsearch;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FangChanShowTypeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btngoto, @NonNull TextView dosearch, @NonNull EditText editkey,
      @NonNull TextView ftype1, @NonNull TextView ftype2, @NonNull TextView ftype3,
      @NonNull TextView ftype4, @NonNull LinearLayout laysearch, @NonNull LinearLayout nodate,
      @NonNull RecyclerView recyView, @NonNull NestedScrollView scroll, @NonNull TextView titlename,
      @NonNull ImageView topsearch) {
    this.rootView = rootView;
    this.bg = bg;
    this.btngoto = btngoto;
    this.dosearch = dosearch;
    this.editkey = editkey;
    this.ftype1 = ftype1;
    this.ftype2 = ftype2;
    this.ftype3 = ftype3;
    this.ftype4 = ftype4;
    this.laysearch = laysearch;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
    this.titlename = titlename;
    this.topsearch = topsearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FangChanShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no container layout params and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FangChanShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching. Attaching separately below keeps root as the layout's own root: with true,
    // LayoutInflater.inflate returns the parent instead.
    View root = inflater.inflate(R.layout.fang_chan_show_type, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in alphabetical order of id name, and only the first absent id is reported; if
   * several are absent, fixing one and binding again reveals the next.
   */
  @NonNull
  public static FangChanShowTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check jumps past the return straight to the throw, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none has the id; its generic return type makes the assignment throw
      // ClassCastException if the view found is not a LinearLayout.
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btngoto;
      ImageView btngoto = ViewBindings.findChildViewById(rootView, id);
      if (btngoto == null) {
        break missingId;
      }

      id = R.id.dosearch;
      TextView dosearch = ViewBindings.findChildViewById(rootView, id);
      if (dosearch == null) {
        break missingId;
      }

      id = R.id.editkey;
      EditText editkey = ViewBindings.findChildViewById(rootView, id);
      if (editkey == null) {
        break missingId;
      }

      id = R.id.ftype1;
      TextView ftype1 = ViewBindings.findChildViewById(rootView, id);
      if (ftype1 == null) {
        break missingId;
      }

      id = R.id.ftype2;
      TextView ftype2 = ViewBindings.findChildViewById(rootView, id);
      if (ftype2 == null) {
        break missingId;
      }

      id = R.id.ftype3;
      TextView ftype3 = ViewBindings.findChildViewById(rootView, id);
      if (ftype3 == null) {
        break missingId;
      }

      id = R.id.ftype4;
      TextView ftype4 = ViewBindings.findChildViewById(rootView, id);
      if (ftype4 == null) {
        break missingId;
      }

      id = R.id.laysearch;
      LinearLayout laysearch = ViewBindings.findChildViewById(rootView, id);
      if (laysearch == null) {
        break missingId;
      }

      id = R.id.nodate;
      LinearLayout nodate = ViewBindings.findChildViewById(rootView, id);
      if (nodate == null) {
        break missingId;
      }

      id = R.id.recyView;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.titlename;
      TextView titlename = ViewBindings.findChildViewById(rootView, id);
      if (titlename == null) {
        break missingId;
      }

      id = R.id.topsearch;
      ImageView topsearch = ViewBindings.findChildViewById(rootView, id);
      if (topsearch == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so every field of the new binding is
      // non-null.
      return new FangChanShowTypeBinding((ConstraintLayout) rootView, bg, btngoto, dosearch,
          editkey, ftype1, ftype2, ftype3, ftype4, laysearch, nodate, recyView, scroll, titlename,
          topsearch);
    }
    // Example: if dosearch is absent, id equals R.id.dosearch here and getResourceName gives a
    // name of the form package:id/dosearch, so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
