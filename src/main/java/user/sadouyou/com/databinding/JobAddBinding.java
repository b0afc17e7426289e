/*
 * Wraps the job_add layout, whose root is a ConstraintLayout, and gives typed access to
 * twenty-four of its child views: text inputs, labels, nested LinearLayouts, a GridLayout and a
 * ScrollView. Callers reach a binding through one of the two inflate overloads or through bind on
 * a tree they already hold; inflate always finishes by calling bind. bind resolves each child by
 * ID in declaration order and hands all of them, with the root, to the private constructor, whose
 * argument order must match the field list. If any lookup returns null, bind stops and throws a
 * NullPointerException naming that ID, so a returned binding has every field set.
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

public final class JobAddBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it is given, so it holds the
   * same object the caller passed or inflated.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final GridLayout gridpic1;

  @NonNull
  public final TextView jobmoney;

  @NonNull
  public final TextView jobxueli;

  @NonNull
  public final TextView jobyear;

  @NonNull
  public final LinearLayout layjobmoney;

  @NonNull
  public final LinearLayout layjobxueli;

  @NonNull
  public final LinearLayout layjobyear;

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
  public final EditText title;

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

  private JobAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText address,
      @NonNull LinearLayout bg, @NonNull EditText dname, @NonNull TextView dofunction,
      @NonNull TextView gps, @NonNull LinearLayout gpslayout, @NonNull GridLayout gridpic1,
      @NonNull TextView jobmoney, @NonNull TextView jobxueli, @NonNull TextView jobyear,
      @NonNull LinearLayout layjobmoney, @NonNull LinearLayout layjobxueli,
      @NonNull LinearLayout layjobyear, @NonNull LinearLayout layqqnum, @NonNull EditText note,
      @NonNull TextView notenumber, @NonNull EditText phone, @NonNull ScrollView scroll,
      @NonNull EditText title, @NonNull TextView txtqqnum, @NonNull LinearLayout typelayout,
      @NonNull TextView typename, @NonNull EditText uname, @NonNull EditText weixin) {
    this.rootView = rootView;
    this.address = address;
    this.bg = bg;
    this.dname = dname;
    this.dofunction = dofunction;
    this.gps = gps;
    this.gpslayout = gpslayout;
    this.gridpic1 = gridpic1;
    this.jobmoney = jobmoney;
    this.jobxueli = jobxueli;
    this.jobyear = jobyear;
    this.layjobmoney = layjobmoney;
    this.layjobxueli = layjobxueli;
    this.layjobyear = layjobyear;
    this.layqqnum = layqqnum;
    this.note = note;
    this.notenumber = notenumber;
    this.phone = phone;
    this.scroll = scroll;
    this.title = title;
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

  /**
   * Passes a null parent and false, so the root is inflated without a container's layout
   * parameters and is not attached anywhere.
   */
  @NonNull
  public static JobAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always uses attachToParent false, so the returned view is the layout root rather
    // than parent; when attaching is requested, the addView below does it, and that step requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.job_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, such as a recycled item or a view from setContentView, as
   * long as it is this layout's root.
   */
  @NonNull
  public static JobAddBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all twenty-four checks one exit; id is assigned before each lookup,
    // so after a break it names the view that failed. For example, if address through gridpic1 are
    // present but jobmoney is missing, seven lookups succeed, id becomes R.id.jobmoney, the break
    // skips the remaining sixteen, and the message names jobmoney.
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
      GridLayout gridpic1 = ViewBindings.findChildViewById(rootView, id);
      if (gridpic1 == null) {
        break missingId;
      }

      id = R.id.jobmoney;
      TextView jobmoney = ViewBindings.findChildViewById(rootView, id);
      if (jobmoney == null) {
        break missingId;
      }

      id = R.id.jobxueli;
      TextView jobxueli = ViewBindings.findChildViewById(rootView, id);
      if (jobxueli == null) {
        break missingId;
      }

      id = R.id.jobyear;
      TextView jobyear = ViewBindings.findChildViewById(rootView, id);
      if (jobyear == null) {
        break missingId;
      }

      id = R.id.layjobmoney;
      LinearLayout layjobmoney = ViewBindings.findChildViewById(rootView, id);
      if (layjobmoney == null) {
        break missingId;
      }

      id = R.id.layjobxueli;
      LinearLayout layjobxueli = ViewBindings.findChildViewById(rootView, id);
      if (layjobxueli == null) {
        break missingId;
      }

      id = R.id.layjobyear;
      LinearLayout layjobyear = ViewBindings.findChildViewById(rootView, id);
      if (layjobyear == null) {
        break missingId;
      }

      id = R.id.layqqnum;
      LinearLayout layqqnum = ViewBindings.findChildViewById(rootView, id);
      if (layqqnum == null) {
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
      // findChildViewById returns whatever view carries this ID, cast on assignment, so a view
      // that is not a ScrollView throws ClassCastException here rather than taking the
      // missing-view path.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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
      EditText weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; the arguments follow the same order as the
      // constructor parameters, and swapping two of the same type would still compile while
      // binding the wrong views.
      return new JobAddBinding((ConstraintLayout) rootView, address, bg, dname, dofunction, gps,
          gpslayout, gridpic1, jobmoney, jobxueli, jobyear, layjobmoney, layjobxueli, layjobyear,
          layqqnum, note, notenumber, phone, scroll, title, txtqqnum, typelayout, typename, uname,
          weixin);
    }
    // getResourceName gives the ID as package:id/name; the local missingId does not clash with the
    // block label, as Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
