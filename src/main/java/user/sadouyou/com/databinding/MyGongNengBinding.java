/*
 * Wraps the my_gong_neng layout in an object whose fields point straight at its children. The
 * inflate overloads create the tree and then call bind, which also accepts a root inflated by
 * other code. bind searches for nine children by id, one after another, and builds the instance
 * only if none is missing, which makes every public field non-null. getRoot hands back the
 * ConstraintLayout root that bind was given.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class MyGongNengBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and assigned only by the constructor; each holds the view found under the
   * matching R.id, such as daren under R.id.daren, the only TextView among them.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView daren;

  @NonNull
  public final LinearLayout darenchesi;

  @NonNull
  public final LinearLayout mygwz;

  @NonNull
  public final LinearLayout mytgz;

  @NonNull
  public final LinearLayout mytuiguang;

  @NonNull
  public final LinearLayout myydz;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final LinearLayout tuijianma;

  /**
   * Only bind calls this constructor, and only after all nine lookups have returned a view.
   */
  private MyGongNengBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView daren, @NonNull LinearLayout darenchesi, @NonNull LinearLayout mygwz,
      @NonNull LinearLayout mytgz, @NonNull LinearLayout mytuiguang, @NonNull LinearLayout myydz,
      @NonNull LinearLayout scroll, @NonNull LinearLayout tuijianma) {
    this.rootView = rootView;
    this.bg = bg;
    this.daren = daren;
    this.darenchesi = darenchesi;
    this.mygwz = mygwz;
    this.mytgz = mytgz;
    this.mytuiguang = mytuiguang;
    this.myydz = myydz;
    this.scroll = scroll;
    this.tuijianma = tuijianma;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGongNengBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's own layout parameters are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGongNengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater never attaches; parent is used just for layout
    // parameters, and the attach step is done below when asked.
    View root = inflater.inflate(R.layout.my_gong_neng, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGongNengBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The first absent view in the lookup order decides the error: with mygwz and tuijianma both
    // missing, mygwz is the id named, since id is declared outside the block and keeps the value
    // being looked up when the block is left.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.daren;
      TextView daren = ViewBindings.findChildViewById(rootView, id);
      if (daren == null) {
        break missingId;
      }

      id = R.id.darenchesi;
      LinearLayout darenchesi = ViewBindings.findChildViewById(rootView, id);
      if (darenchesi == null) {
        break missingId;
      }

      id = R.id.mygwz;
      LinearLayout mygwz = ViewBindings.findChildViewById(rootView, id);
      if (mygwz == null) {
        break missingId;
      }

      id = R.id.mytgz;
      LinearLayout mytgz = ViewBindings.findChildViewById(rootView, id);
      if (mytgz == null) {
        break missingId;
      }

      id = R.id.mytuiguang;
      LinearLayout mytuiguang = ViewBindings.findChildViewById(rootView, id);
      if (mytuiguang == null) {
        break missingId;
      }

      id = R.id.myydz;
      LinearLayout myydz = ViewBindings.findChildViewById(rootView, id);
      if (myydz == null) {
        break missingId;
      }

      id = R.id.scroll;
      LinearLayout scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tuijianma;
      LinearLayout tuijianma = ViewBindings.findChildViewById(rootView, id);
      if (tuijianma == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // lookups have passed.
      return new MyGongNengBinding((ConstraintLayout) rootView, bg, daren, darenchesi, mygwz, mytgz,
          mytuiguang, myydz, scroll, tuijianma);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
