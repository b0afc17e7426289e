/*
 * Binds a search-and-list layout rooted in a ConstraintLayout. It exposes eighteen required child
 * views, among them four EditText inputs, a RecyclerView inside a NestedScrollView, and several
 * TextView toggles and labels. inflate always creates the view tree unattached, adds it to the
 * parent only on request, and hands the root to bind. bind resolves the IDs in alphabetical order
 * and builds the object only when every one is present. Otherwise it throws a NullPointerException
 * naming the first missing ID.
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

public final class XiangQinShowTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btngoto;

  @NonNull
  public final TextView dosearch;

  /**
   * The container for the search inputs, required like every other field even though its children
   * are bound separately.
   */
  @NonNull
  public final LinearLayout laysearch;

  /**
   * minshengao, maxshengao, minyear and maxyear are the only editable views, and any bounds read
   * from them arrive as raw text from getText.
   */
  @NonNull
  public final EditText maxshengao;

  @NonNull
  public final EditText maxyear;

  @NonNull
  public final EditText minshengao;

  @NonNull
  public final EditText minyear;

  /**
   * A LinearLayout here, whereas the collection binding declares nodate as a TextView. Code that
   * sets text on it needs the TextView form.
   */
  @NonNull
  public final LinearLayout nodate;

  /**
   * Sits alongside a NestedScrollView in the same layout, so scrolling of the list may be handled
   * by the outer scroll view.
   */
  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView titlename;

  @NonNull
  public final ImageView topsearch;

  @NonNull
  public final TextView txtchezi;

  @NonNull
  public final TextView txtfangzi;

  @NonNull
  public final TextView txtpicsign;

  /**
   * txtsexnan and txtsexnv are separate TextViews, and any selected state between them is kept
   * outside this binding.
   */
  @NonNull
  public final TextView txtsexnan;

  @NonNull
  public final TextView txtsexnv;

  /**
   * Parameter order must match the field list and bind's final call exactly. Adjacent EditText and
   * TextView parameters share types, so a swap would compile unnoticed.
   */
  private XiangQinShowTypeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView btngoto, @NonNull TextView dosearch, @NonNull LinearLayout laysearch,
      @NonNull EditText maxshengao, @NonNull EditText maxyear, @NonNull EditText minshengao,
      @NonNull EditText minyear, @NonNull LinearLayout nodate, @NonNull RecyclerView recyView,
      @NonNull NestedScrollView scroll, @NonNull TextView titlename, @NonNull ImageView topsearch,
      @NonNull TextView txtchezi, @NonNull TextView txtfangzi, @NonNull TextView txtpicsign,
      @NonNull TextView txtsexnan, @NonNull TextView txtsexnv) {
    this.rootView = rootView;
    this.bg = bg;
    this.btngoto = btngoto;
    this.dosearch = dosearch;
    this.laysearch = laysearch;
    this.maxshengao = maxshengao;
    this.maxyear = maxyear;
    this.minshengao = minshengao;
    this.minyear = minyear;
    this.nodate = nodate;
    this.recyView = recyView;
    this.scroll = scroll;
    this.titlename = titlename;
    this.topsearch = topsearch;
    this.txtchezi = txtchezi;
    this.txtfangzi = txtfangzi;
    this.txtpicsign = txtpicsign;
    this.txtsexnan = txtsexnan;
    this.txtsexnv = txtsexnv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiangQinShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so layout params from a container are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiangQinShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed on purpose: the parent only informs layout params, and the
    // attachToParent flag is honoured by the addView call that follows.
    View root = inflater.inflate(R.layout.xiang_qin_show_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiangQinShowTypeBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the error path; every break lands after this block with id still set to the
    // lookup that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If bg, btngoto and dosearch are
      // found but laysearch is absent, only laysearch is reported, and any later missing IDs stay
      // hidden until it is fixed.
      id = R.id.bg;
      // Searches below the root only, so the root's own ID is never matched.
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

      id = R.id.laysearch;
      LinearLayout laysearch = ViewBindings.findChildViewById(rootView, id);
      if (laysearch == null) {
        break missingId;
      }

      id = R.id.maxshengao;
      EditText maxshengao = ViewBindings.findChildViewById(rootView, id);
      if (maxshengao == null) {
        break missingId;
      }

      id = R.id.maxyear;
      EditText maxyear = ViewBindings.findChildViewById(rootView, id);
      if (maxyear == null) {
        break missingId;
      }

      id = R.id.minshengao;
      EditText minshengao = ViewBindings.findChildViewById(rootView, id);
      if (minshengao == null) {
        break missingId;
      }

      id = R.id.minyear;
      EditText minyear = ViewBindings.findChildViewById(rootView, id);
      if (minyear == null) {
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

      id = R.id.txtchezi;
      TextView txtchezi = ViewBindings.findChildViewById(rootView, id);
      if (txtchezi == null) {
        break missingId;
      }

      id = R.id.txtfangzi;
      TextView txtfangzi = ViewBindings.findChildViewById(rootView, id);
      if (txtfangzi == null) {
        break missingId;
      }

      id = R.id.txtpicsign;
      TextView txtpicsign = ViewBindings.findChildViewById(rootView, id);
      if (txtpicsign == null) {
        break missingId;
      }

      id = R.id.txtsexnan;
      TextView txtsexnan = ViewBindings.findChildViewById(rootView, id);
      if (txtsexnan == null) {
        break missingId;
      }

      id = R.id.txtsexnv;
      TextView txtsexnv = ViewBindings.findChildViewById(rootView, id);
      if (txtsexnv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, as inflate guarantees when the
      // layout's top element is one.
      return new XiangQinShowTypeBinding((ConstraintLayout) rootView, bg, btngoto, dosearch,
          laysearch, maxshengao, maxyear, minshengao, minyear, nodate, recyView, scroll, titlename,
          topsearch, txtchezi, txtfangzi, txtpicsign, txtsexnan, txtsexnv);
    }
    // getResourceName gives the full qualified form, such as user.sadouyou.com:id/recyView, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
