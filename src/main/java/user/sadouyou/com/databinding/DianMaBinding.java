/*
 * Binds the dian_ma layout, whose ten looked-up views include three EditText inputs, two Switch
 * toggles and a ScrollView. inflate builds the tree and delegates to bind, which fetches each view
 * by id and breaks to a single error path at the first miss. Otherwise bind stores all ten with
 * the root through the private constructor. The fields are final, so a binding keeps pointing at
 * the same views for its whole life.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class DianMaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final EditText chishu;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final TextView download;

  @NonNull
  public final EditText juli;

  @NonNull
  public final Switch makaiguan;

  @NonNull
  public final Switch mashenhe;

  @NonNull
  public final EditText maxmoney;

  @NonNull
  public final LinearLayout mianshenhe;

  /**
   * Here scroll is a ScrollView, unlike the LinearLayout that DianIndexBinding binds under the
   * same id.
   */
  @NonNull
  public final ScrollView scroll;

  private DianMaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull EditText chishu, @NonNull TextView dofunction, @NonNull TextView download,
      @NonNull EditText juli, @NonNull Switch makaiguan, @NonNull Switch mashenhe,
      @NonNull EditText maxmoney, @NonNull LinearLayout mianshenhe, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bg = bg;
    this.chishu = chishu;
    this.dofunction = dofunction;
    this.download = download;
    this.juli = juli;
    this.makaiguan = makaiguan;
    this.mashenhe = mashenhe;
    this.maxmoney = maxmoney;
    this.mianshenhe = mianshenhe;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianMaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianMaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is then done by
    // addView only when asked, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dian_ma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianMaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chishu;
      // findChildViewById is generic, so its result is cast to the declared type here. If the
      // layout gives chishu a view that is not an EditText, this line throws ClassCastException
      // rather than returning null.
      EditText chishu = ViewBindings.findChildViewById(rootView, id);
      if (chishu == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.juli;
      EditText juli = ViewBindings.findChildViewById(rootView, id);
      if (juli == null) {
        break missingId;
      }

      id = R.id.makaiguan;
      // The same cast rule applies: makaiguan and mashenhe must be Switch views in the layout.
      Switch makaiguan = ViewBindings.findChildViewById(rootView, id);
      if (makaiguan == null) {
        break missingId;
      }

      id = R.id.mashenhe;
      Switch mashenhe = ViewBindings.findChildViewById(rootView, id);
      if (mashenhe == null) {
        break missingId;
      }

      id = R.id.maxmoney;
      EditText maxmoney = ViewBindings.findChildViewById(rootView, id);
      if (maxmoney == null) {
        break missingId;
      }

      id = R.id.mianshenhe;
      LinearLayout mianshenhe = ViewBindings.findChildViewById(rootView, id);
      if (mianshenhe == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      return new DianMaBinding((ConstraintLayout) rootView, bg, chishu, dofunction, download, juli,
          makaiguan, mashenhe, maxmoney, mianshenhe, scroll);
    }
    // If scroll were the missing view, the message would end in :id/scroll, and that only after
    // all nine earlier lookups had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
