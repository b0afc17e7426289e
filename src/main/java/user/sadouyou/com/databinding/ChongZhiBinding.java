/*
 * Gives typed access to the seven required child views of the chong_zhi layout. Views come from an
 * inflated tree, or from an existing one passed to bind. bind runs one ID lookup after another and
 * leaves the labeled block at the first miss, so the constructor runs only with all seven views
 * present. Fields never change after construction, and getRoot returns the ConstraintLayout root.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ChongZhiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView dobutton;

  @NonNull
  public final EditText number;

  @NonNull
  public final TextView price;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtmyqq;

  @NonNull
  public final TextView txtsxf;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * returned a view.
   */
  private ChongZhiBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dobutton, @NonNull EditText number, @NonNull TextView price,
      @NonNull ScrollView scroll, @NonNull TextView txtmyqq, @NonNull TextView txtsxf) {
    this.rootView = rootView;
    this.bg = bg;
    this.dobutton = dobutton;
    this.number = number;
    this.price = price;
    this.scroll = scroll;
    this.txtmyqq = txtmyqq;
    this.txtsxf = txtsxf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChongZhiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place the returned root in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChongZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-based layout
    // parameters without adding it. The explicit addView then adds it only on request, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.chong_zhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChongZhiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding that view's ID.
    int id;
    // id always holds the ID of the lookup in progress. For example, if only txtsxf is absent, six
    // lookups pass and the break leaves id equal to R.id.txtsxf.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dobutton;
      TextView dobutton = ViewBindings.findChildViewById(rootView, id);
      if (dobutton == null) {
        break missingId;
      }

      id = R.id.number;
      // number is typed EditText, so the layout element under this ID must be an EditText or a
      // subclass of it, otherwise the assignment throws ClassCastException.
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txtmyqq;
      TextView txtmyqq = ViewBindings.findChildViewById(rootView, id);
      if (txtmyqq == null) {
        break missingId;
      }

      id = R.id.txtsxf;
      TextView txtsxf = ViewBindings.findChildViewById(rootView, id);
      if (txtsxf == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of the tree passed in is a
      // ConstraintLayout.
      return new ChongZhiBinding((ConstraintLayout) rootView, bg, dobutton, number, price, scroll,
          txtmyqq, txtsxf);
    }
    // Reached only when a lookup fails. The resource name makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
