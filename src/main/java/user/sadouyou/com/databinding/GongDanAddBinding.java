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

/** A view binding class for the {@code R.layout.gong_dan_add} layout resource. */
public final class GongDanAddBinding implements ViewBinding {
  /**
   * The layout root is kept apart from the named children so getRoot can return it with its
   * concrete type; bind casts the passed view to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The binding variable {@code bg} in the layout. */
  @NonNull
  public final LinearLayout bg;

  /** The binding variable {@code dofunction} in the layout. */
  @NonNull
  public final TextView dofunction;

  /** The binding variable {@code gridpic} in the layout. */
  @NonNull
  public final GridLayout gridpic;

  /** The binding variable {@code mygongdan} in the layout. */
  @NonNull
  public final TextView mygongdan;

  /** The binding variable {@code name} in the layout. */
  @NonNull
  public final EditText name;

  /** The binding variable {@code note} in the layout. */
  @NonNull
  public final EditText note;

  /** The binding variable {@code notenumber} in the layout. */
  @NonNull
  public final TextView notenumber;

  /** The binding variable {@code phone} in the layout. */
  @NonNull
  public final EditText phone;

  /** The binding variable {@code scroll} in the layout. */
  @NonNull
  public final ScrollView scroll;

  /** The binding variable {@code tishinote} in the layout. */
  @NonNull
  public final TextView tishinote;

  /** The binding variable {@code typelayout} in the layout. */
  @NonNull
  public final LinearLayout typelayout;

  /** The binding variable {@code typename} in the layout. */
  @NonNull
  public final TextView typename;

  /**
   * Private so instances come only from bind, which has already checked every view is present;
   * each field is therefore never null once constructed.
   */
  private GongDanAddBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull GridLayout gridpic, @NonNull TextView mygongdan,
      @NonNull EditText name, @NonNull EditText note, @NonNull TextView notenumber,
      @NonNull EditText phone, @NonNull ScrollView scroll, @NonNull TextView tishinote,
      @NonNull LinearLayout typelayout, @NonNull TextView typename) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.gridpic = gridpic;
    this.mygongdan = mygongdan;
    this.name = name;
    this.note = note;
    this.notenumber = notenumber;
    this.phone = phone;
    this.scroll = scroll;
    this.tishinote = tishinote;
    this.typelayout = typelayout;
    this.typename = typename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static GongDanAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongDanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach so that addView below adds the view exactly once; passing
    // attachToParent here too would add it twice.
    View root = inflater.inflate(R.layout.gong_dan_add, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongDanAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so id holds the one that
    // failed; later views are not checked, and only the first absence is reported.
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

      id = R.id.mygongdan;
      TextView mygongdan = ViewBindings.findChildViewById(rootView, id);
      if (mygongdan == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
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

      id = R.id.tishinote;
      TextView tishinote = ViewBindings.findChildViewById(rootView, id);
      if (tishinote == null) {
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

      // Only reached when all twelve lookups succeeded; the cast assumes the root is a
      // ConstraintLayout.
      return new GongDanAddBinding((ConstraintLayout) rootView, bg, dofunction, gridpic, mygongdan,
          name, note, notenumber, phone, scroll, tishinote, typelayout, typename);
    }
    // Turns the numeric id into its resource name, for example package:id/name, so the message
    // points at the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
