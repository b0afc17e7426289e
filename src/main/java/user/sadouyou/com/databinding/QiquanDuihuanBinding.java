/*
 * Binds qiquan_duihuan, whose root is a ConstraintLayout, and exposes twenty-eight children: a
 * LinearLayout bg, a RelativeLayout freeshow, a ScrollView scroll and twenty-five TextViews. Three
 * sets of those TextViews come in rows of seven suffixed 0 to 6 (duihuan, qqbname, shouyilv), plus
 * four single text views. The inflate overloads and bind share one path: inflate creates the view,
 * and bind checks all twenty-eight IDs in a fixed order before it calls the private constructor. A
 * binding is never built with a missing child. The binding holds no array or list of the indexed
 * views, so callers reach each one by its field name.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

public final class QiquanDuihuanBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is typed ConstraintLayout, and getRoot
   * returns it with that type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a child here, so it is a different object from the root, unlike the bg field of
   * PopuppayMimaBinding, which is the root itself.
   */
  @NonNull
  public final LinearLayout bg;

  /**
   * duihuan0 to duihuan6 are separate fields with no shared collection; code that treats them as a
   * row must reference each by name, and the same holds for the qqbname and shouyilv rows.
   */
  @NonNull
  public final TextView duihuan0;

  @NonNull
  public final TextView duihuan1;

  @NonNull
  public final TextView duihuan2;

  @NonNull
  public final TextView duihuan3;

  @NonNull
  public final TextView duihuan4;

  @NonNull
  public final TextView duihuan5;

  @NonNull
  public final TextView duihuan6;

  /**
   * bind assigns this lookup to a RelativeLayout, so the view under R.id.freeshow must be a
   * RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout freeshow;

  @NonNull
  public final TextView qqbname0;

  @NonNull
  public final TextView qqbname1;

  @NonNull
  public final TextView qqbname2;

  @NonNull
  public final TextView qqbname3;

  @NonNull
  public final TextView qqbname4;

  @NonNull
  public final TextView qqbname5;

  @NonNull
  public final TextView qqbname6;

  /**
   * Likewise assigned from a lookup typed ScrollView, so a view of another type under R.id.scroll
   * fails at bind.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView shouyilv0;

  @NonNull
  public final TextView shouyilv1;

  @NonNull
  public final TextView shouyilv2;

  @NonNull
  public final TextView shouyilv3;

  @NonNull
  public final TextView shouyilv4;

  @NonNull
  public final TextView shouyilv5;

  @NonNull
  public final TextView shouyilv6;

  @NonNull
  public final TextView titleduihuan;

  @NonNull
  public final TextView titleshenji;

  @NonNull
  public final TextView titleview;

  @NonNull
  public final TextView txtmyqq;

  /**
   * Private and reachable only from bind after every lookup has succeeded, which is what backs the
   * NonNull annotations on all twenty-eight child fields.
   */
  private QiquanDuihuanBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView duihuan0, @NonNull TextView duihuan1, @NonNull TextView duihuan2,
      @NonNull TextView duihuan3, @NonNull TextView duihuan4, @NonNull TextView duihuan5,
      @NonNull TextView duihuan6, @NonNull RelativeLayout freeshow, @NonNull TextView qqbname0,
      @NonNull TextView qqbname1, @NonNull TextView qqbname2, @NonNull TextView qqbname3,
      @NonNull TextView qqbname4, @NonNull TextView qqbname5, @NonNull TextView qqbname6,
      @NonNull ScrollView scroll, @NonNull TextView shouyilv0, @NonNull TextView shouyilv1,
      @NonNull TextView shouyilv2, @NonNull TextView shouyilv3, @NonNull TextView shouyilv4,
      @NonNull TextView shouyilv5, @NonNull TextView shouyilv6, @NonNull TextView titleduihuan,
      @NonNull TextView titleshenji, @NonNull TextView titleview, @NonNull TextView txtmyqq) {
    this.rootView = rootView;
    this.bg = bg;
    this.duihuan0 = duihuan0;
    this.duihuan1 = duihuan1;
    this.duihuan2 = duihuan2;
    this.duihuan3 = duihuan3;
    this.duihuan4 = duihuan4;
    this.duihuan5 = duihuan5;
    this.duihuan6 = duihuan6;
    this.freeshow = freeshow;
    this.qqbname0 = qqbname0;
    this.qqbname1 = qqbname1;
    this.qqbname2 = qqbname2;
    this.qqbname3 = qqbname3;
    this.qqbname4 = qqbname4;
    this.qqbname5 = qqbname5;
    this.qqbname6 = qqbname6;
    this.scroll = scroll;
    this.shouyilv0 = shouyilv0;
    this.shouyilv1 = shouyilv1;
    this.shouyilv2 = shouyilv2;
    this.shouyilv3 = shouyilv3;
    this.shouyilv4 = shouyilv4;
    this.shouyilv5 = shouyilv5;
    this.shouyilv6 = shouyilv6;
    this.titleduihuan = titleduihuan;
    this.titleshenji = titleshenji;
    this.titleview = titleview;
    this.txtmyqq = txtmyqq;
  }

  /**
   * Returns the same object that bind received, with the narrower ConstraintLayout type in place
   * of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root is created detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static QiquanDuihuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QiquanDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent, when given, only supplies layout parameters;
    // attachment happens at addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.qiquan_duihuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QiquanDuihuanBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the code after it can read the ID of the failed
    // lookup.
    int id;
    missingId: {
      // Lookups follow the field order: bg, the duihuan row, freeshow, the qqbname row, scroll,
      // the shouyilv row, then the three title views and txtmyqq. If only qqbname4 is absent,
      // thirteen lookups succeed, the fourteenth breaks with id as R.id.qqbname4, and the
      // remaining fourteen never run.
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.duihuan0;
      TextView duihuan0 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan0 == null) {
        break missingId;
      }

      id = R.id.duihuan1;
      TextView duihuan1 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan1 == null) {
        break missingId;
      }

      id = R.id.duihuan2;
      TextView duihuan2 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan2 == null) {
        break missingId;
      }

      id = R.id.duihuan3;
      TextView duihuan3 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan3 == null) {
        break missingId;
      }

      id = R.id.duihuan4;
      TextView duihuan4 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan4 == null) {
        break missingId;
      }

      id = R.id.duihuan5;
      TextView duihuan5 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan5 == null) {
        break missingId;
      }

      id = R.id.duihuan6;
      TextView duihuan6 = ViewBindings.findChildViewById(rootView, id);
      if (duihuan6 == null) {
        break missingId;
      }

      id = R.id.freeshow;
      RelativeLayout freeshow = ViewBindings.findChildViewById(rootView, id);
      if (freeshow == null) {
        break missingId;
      }

      id = R.id.qqbname0;
      TextView qqbname0 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname0 == null) {
        break missingId;
      }

      id = R.id.qqbname1;
      TextView qqbname1 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname1 == null) {
        break missingId;
      }

      id = R.id.qqbname2;
      TextView qqbname2 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname2 == null) {
        break missingId;
      }

      id = R.id.qqbname3;
      TextView qqbname3 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname3 == null) {
        break missingId;
      }

      id = R.id.qqbname4;
      TextView qqbname4 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname4 == null) {
        break missingId;
      }

      id = R.id.qqbname5;
      TextView qqbname5 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname5 == null) {
        break missingId;
      }

      id = R.id.qqbname6;
      TextView qqbname6 = ViewBindings.findChildViewById(rootView, id);
      if (qqbname6 == null) {
        break missingId;
      }

      // Searched like any other child; the lookup finds the ScrollView anywhere under the root,
      // and the nesting of the other bound views inside or outside it is not checked here.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shouyilv0;
      TextView shouyilv0 = ViewBindings.findChildViewById(rootView, id);
      if (shouyilv0 == null) {
        break missingId;
      }

      id = R.id.shouyilv1;
      TextView shouyilv1 = ViewBindings.findChildViewById(rootView, id);
      if (shouyilv1 == null) {
        break missingId;
      }

      id = R.id.shouyilv2;
      TextView shouyilv2 = ViewBindings.findChildViewById(rootView, id);
      if (shouyilv2 == null) {
        break missingId;
      }

      id = R.id.shouyilv3;
      TextView shouyilv3 = ViewBindings.findChildViewById(rootView, id);
      if (shouyilv3 == null) {
        break missingId;
      }

      id = R.id.shouyilv4;
      TextView shouyilv4 = ViewBindings.findChildViewById(rootView, id);
      if (shouyilv4 == null) {
        break missingId;
      }

      id = R.id.shouyilv5;
      TextView shouyilv5 = ViewBindings.findChildViewById(rootView, id);
      if (shouyilv5 == null) {
        break missingId;
      }

      id = R.id.shouyilv6;
      TextView shouyilv6 = ViewBindings.findChildViewById(rootView, id);
      if (shouyilv6 == null) {
        break missingId;
      }

      id = R.id.titleduihuan;
      TextView titleduihuan = ViewBindings.findChildViewById(rootView, id);
      if (titleduihuan == null) {
        break missingId;
      }

      id = R.id.titleshenji;
      TextView titleshenji = ViewBindings.findChildViewById(rootView, id);
      if (titleshenji == null) {
        break missingId;
      }

      id = R.id.titleview;
      TextView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      // Last of the twenty-eight checks; getting past it means every child was found.
      id = R.id.txtmyqq;
      TextView txtmyqq = ViewBindings.findChildViewById(rootView, id);
      if (txtmyqq == null) {
        break missingId;
      }

      // The root cast is the final step and throws ClassCastException if the inflated root is not
      // a ConstraintLayout, even though all child checks have passed.
      return new QiquanDuihuanBinding((ConstraintLayout) rootView, bg, duihuan0, duihuan1, duihuan2,
          duihuan3, duihuan4, duihuan5, duihuan6, freeshow, qqbname0, qqbname1, qqbname2, qqbname3,
          qqbname4, qqbname5, qqbname6, scroll, shouyilv0, shouyilv1, shouyilv2, shouyilv3,
          shouyilv4, shouyilv5, shouyilv6, titleduihuan, titleshenji, titleview, txtmyqq);
    }
    // getResourceName gives the ID in package:type/entry form, so in the qqbname4 case the message
    // ends in id/qqbname4; a layout edit that drops or renames a bound view shows up here with the
    // first affected ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
