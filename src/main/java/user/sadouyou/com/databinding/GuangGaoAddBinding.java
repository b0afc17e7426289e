package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/** A view binding class for the {@code R.layout.guang_gao_add} layout resource. */
public final class GuangGaoAddBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; a layout with a different root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The binding variable {@code adtitle} in the layout. */
  @NonNull
  public final TextView adtitle;

  /** The binding variable {@code bg} in the layout. */
  @NonNull
  public final LinearLayout bg;

  /** The binding variable {@code dofunction} in the layout. */
  @NonNull
  public final TextView dofunction;

  /** The binding variable {@code edate} in the layout. */
  @NonNull
  public final EditText edate;

  /** The binding variable {@code gps} in the layout. */
  @NonNull
  public final TextView gps;

  /** The binding variable {@code gpslayout} in the layout. */
  @NonNull
  public final LinearLayout gpslayout;

  /** The binding variable {@code juli} in the layout. */
  @NonNull
  public final EditText juli;

  /** The binding variable {@code maxyear} in the layout. */
  @NonNull
  public final EditText maxyear;

  /** The binding variable {@code minyear} in the layout. */
  @NonNull
  public final EditText minyear;

  /** The binding variable {@code oneprice} in the layout. */
  @NonNull
  public final EditText oneprice;

  /** The binding variable {@code scroll} in the layout. */
  @NonNull
  public final ScrollView scroll;

  /** The binding variable {@code sdate} in the layout. */
  @NonNull
  public final EditText sdate;

  /** The binding variable {@code sex1} in the layout. */
  @NonNull
  public final CheckBox sex1;

  /** The binding variable {@code sex2} in the layout. */
  @NonNull
  public final CheckBox sex2;

  /**
   * Private; bind is the only caller and passes fourteen verified non-null views, so no field can
   * be null.
   */
  private GuangGaoAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adtitle,
      @NonNull LinearLayout bg, @NonNull TextView dofunction, @NonNull EditText edate,
      @NonNull TextView gps, @NonNull LinearLayout gpslayout, @NonNull EditText juli,
      @NonNull EditText maxyear, @NonNull EditText minyear, @NonNull EditText oneprice,
      @NonNull ScrollView scroll, @NonNull EditText sdate, @NonNull CheckBox sex1,
      @NonNull CheckBox sex2) {
    this.rootView = rootView;
    this.adtitle = adtitle;
    this.bg = bg;
    this.dofunction = dofunction;
    this.edate = edate;
    this.gps = gps;
    this.gpslayout = gpslayout;
    this.juli = juli;
    this.maxyear = maxyear;
    this.minyear = minyear;
    this.oneprice = oneprice;
    this.scroll = scroll;
    this.sdate = sdate;
    this.sex1 = sex1;
    this.sex2 = sex2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuangGaoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuangGaoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view is attached at most once, by addView below.
    View root = inflater.inflate(R.layout.guang_gao_add, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuangGaoAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in alphabetical id order, adtitle through sex2; the first absent one ends
    // the block with id naming it, and later ones go unchecked.
    missingId: {
      id = R.id.adtitle;
      TextView adtitle = ViewBindings.findChildViewById(rootView, id);
      if (adtitle == null) {
        break missingId;
      }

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

      id = R.id.edate;
      EditText edate = ViewBindings.findChildViewById(rootView, id);
      if (edate == null) {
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

      id = R.id.juli;
      EditText juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      id = R.id.maxyear;
      EditText maxyear = ViewBindings.findChildViewById(rootView, id);
      if (maxyear == null) {
        break missingId;
      }

      id = R.id.minyear;
      EditText minyear = ViewBindings.findChildViewById(rootView, id);
      if (minyear == null) {
        break missingId;
      }

      id = R.id.oneprice;
      EditText oneprice = ViewBindings.findChildViewById(rootView, id);
      if (oneprice == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sdate;
      EditText sdate = ViewBindings.findChildViewById(rootView, id);
      if (sdate == null) {
        break missingId;
      }

      // sex1 and sex2 are separate CheckBox views, not a RadioGroup, so nothing here keeps them
      // mutually exclusive.
      id = R.id.sex1;
      CheckBox sex1 = ViewBindings.findChildViewById(rootView, id);
      if (sex1 == null) {
        break missingId;
      }

      id = R.id.sex2;
      CheckBox sex2 = ViewBindings.findChildViewById(rootView, id);
      if (sex2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbours share the
      // EditText type, so a swap would still compile.
      return new GuangGaoAddBinding((ConstraintLayout) rootView, adtitle, bg, dofunction, edate,
          gps, gpslayout, juli, maxyear, minyear, oneprice, scroll, sdate, sex1, sex2);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
