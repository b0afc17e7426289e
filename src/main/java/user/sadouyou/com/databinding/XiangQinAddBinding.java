/*
 * Wraps a large form layout rooted in a ConstraintLayout and exposes thirty views: fourteen text
 * fields, eight text views, six LinearLayouts, one GridLayout and one ScrollView. Both inflate
 * overloads inflate the layout and hand its root to bind. bind queries every id in the same
 * alphabetical order as the fields and fails fast on the first one that is absent. A successful
 * bind passes all thirty views to the private constructor, so any instance holds a complete,
 * non-null set whose fields never change.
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

public final class XiangQinAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final EditText chezi;

  @NonNull
  public final TextView dofunction;

  @NonNull
  public final EditText fangzi;

  @NonNull
  public final EditText gongzi;

  /**
   * The binding holds only the grid container. Children added to it at runtime get no fields here
   * and must be reached through the grid itself.
   */
  @NonNull
  public final GridLayout gridpic1;

  @NonNull
  public final EditText huji;

  @NonNull
  public final TextView hunyan;

  @NonNull
  public final EditText juzhu;

  @NonNull
  public final LinearLayout layhunyan;

  @NonNull
  public final LinearLayout laylianxiren;

  @NonNull
  public final LinearLayout layqqnum;

  @NonNull
  public final LinearLayout laysex;

  @NonNull
  public final LinearLayout layxueli;

  @NonNull
  public final EditText lianlin;

  @NonNull
  public final TextView lianxiren;

  @NonNull
  public final EditText note;

  @NonNull
  public final EditText note2;

  @NonNull
  public final TextView notenumber;

  @NonNull
  public final TextView notenumber2;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView sex;

  @NonNull
  public final EditText shengao;

  @NonNull
  public final EditText tizhong;

  @NonNull
  public final TextView txtqqnum;

  @NonNull
  public final EditText uname;

  @NonNull
  public final EditText weixin;

  @NonNull
  public final TextView xueli;

  @NonNull
  public final EditText zhiye;

  /**
   * Takes all thirty views positionally, in the same order as the fields. Many parameters share a
   * type, for example fourteen EditText, so two swapped same-typed arguments would still compile
   * and wire the wrong view to a field. Keep the call in bind and this signature in step.
   */
  private XiangQinAddBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull EditText chezi, @NonNull TextView dofunction, @NonNull EditText fangzi,
      @NonNull EditText gongzi, @NonNull GridLayout gridpic1, @NonNull EditText huji,
      @NonNull TextView hunyan, @NonNull EditText juzhu, @NonNull LinearLayout layhunyan,
      @NonNull LinearLayout laylianxiren, @NonNull LinearLayout layqqnum,
      @NonNull LinearLayout laysex, @NonNull LinearLayout layxueli, @NonNull EditText lianlin,
      @NonNull TextView lianxiren, @NonNull EditText note, @NonNull EditText note2,
      @NonNull TextView notenumber, @NonNull TextView notenumber2, @NonNull EditText phone,
      @NonNull ScrollView scroll, @NonNull TextView sex, @NonNull EditText shengao,
      @NonNull EditText tizhong, @NonNull TextView txtqqnum, @NonNull EditText uname,
      @NonNull EditText weixin, @NonNull TextView xueli, @NonNull EditText zhiye) {
    this.rootView = rootView;
    this.bg = bg;
    this.chezi = chezi;
    this.dofunction = dofunction;
    this.fangzi = fangzi;
    this.gongzi = gongzi;
    this.gridpic1 = gridpic1;
    this.huji = huji;
    this.hunyan = hunyan;
    this.juzhu = juzhu;
    this.layhunyan = layhunyan;
    this.laylianxiren = laylianxiren;
    this.layqqnum = layqqnum;
    this.laysex = laysex;
    this.layxueli = layxueli;
    this.lianlin = lianlin;
    this.lianxiren = lianxiren;
    this.note = note;
    this.note2 = note2;
    this.notenumber = notenumber;
    this.notenumber2 = notenumber2;
    this.phone = phone;
    this.scroll = scroll;
    this.sex = sex;
    this.shengao = shengao;
    this.tizhong = tizhong;
    this.txtqqnum = txtqqnum;
    this.uname = uname;
    this.weixin = weixin;
    this.xueli = xueli;
    this.zhiye = zhiye;
  }

  /**
   * Returns the stored root itself, which is the ancestor of every view looked up in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so its layout attributes
   * take effect only once some container adds it.
   */
  @NonNull
  public static XiangQinAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiangQinAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so the
    // inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.xiang_qin_add, parent, false);
    // A true flag requires a non-null parent, and the view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiangQinAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before querying, so a break leaves id naming the view that failed.
    // Lookups follow field-name order, not layout nesting. For example, if the scroll view and
    // everything inside it were absent, the error would still name bg, the earliest id in this
    // sequence.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chezi;
      EditText chezi = ViewBindings.findChildViewById(rootView, id);
      if (chezi == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.fangzi;
      EditText fangzi = ViewBindings.findChildViewById(rootView, id);
      if (fangzi == null) {
        break missingId;
      }

      id = R.id.gongzi;
      EditText gongzi = ViewBindings.findChildViewById(rootView, id);
      if (gongzi == null) {
        break missingId;
      }

      // The grid is checked like any other child; its own children are not inspected, so an empty
      // grid still binds.
      id = R.id.gridpic1;
      GridLayout gridpic1 = ViewBindings.findChildViewById(rootView, id);
      if (gridpic1 == null) {
        break missingId;
      }

      id = R.id.huji;
      EditText huji = ViewBindings.findChildViewById(rootView, id);
      if (huji == null) {
        break missingId;
      }

      id = R.id.hunyan;
      TextView hunyan = ViewBindings.findChildViewById(rootView, id);
      if (hunyan == null) {
        break missingId;
      }

      id = R.id.juzhu;
      EditText juzhu = ViewBindings.findChildViewById(rootView, id);
      if (juzhu == null) {
        break missingId;
      }

      id = R.id.layhunyan;
      LinearLayout layhunyan = ViewBindings.findChildViewById(rootView, id);
      if (layhunyan == null) {
        break missingId;
      }

      id = R.id.laylianxiren;
      LinearLayout laylianxiren = ViewBindings.findChildViewById(rootView, id);
      if (laylianxiren == null) {
        break missingId;
      }

      id = R.id.layqqnum;
      LinearLayout layqqnum = ViewBindings.findChildViewById(rootView, id);
      if (layqqnum == null) {
        break missingId;
      }

      id = R.id.laysex;
      LinearLayout laysex = ViewBindings.findChildViewById(rootView, id);
      if (laysex == null) {
        break missingId;
      }

      id = R.id.layxueli;
      LinearLayout layxueli = ViewBindings.findChildViewById(rootView, id);
      if (layxueli == null) {
        break missingId;
      }

      id = R.id.lianlin;
      EditText lianlin = ViewBindings.findChildViewById(rootView, id);
      if (lianlin == null) {
        break missingId;
      }

      id = R.id.lianxiren;
      TextView lianxiren = ViewBindings.findChildViewById(rootView, id);
      if (lianxiren == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note2;
      EditText note2 = ViewBindings.findChildViewById(rootView, id);
      if (note2 == null) {
        break missingId;
      }

      id = R.id.notenumber;
      TextView notenumber = ViewBindings.findChildViewById(rootView, id);
      if (notenumber == null) {
        break missingId;
      }

      id = R.id.notenumber2;
      TextView notenumber2 = ViewBindings.findChildViewById(rootView, id);
      if (notenumber2 == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // A ScrollView is checked between phone and sex purely because of alphabetical order. Its
      // presence says nothing about whether the lookups before it succeeded for views inside it.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.shengao;
      EditText shengao = ViewBindings.findChildViewById(rootView, id);
      if (shengao == null) {
        break missingId;
      }

      id = R.id.tizhong;
      EditText tizhong = ViewBindings.findChildViewById(rootView, id);
      if (tizhong == null) {
        break missingId;
      }

      id = R.id.txtqqnum;
      TextView txtqqnum = ViewBindings.findChildViewById(rootView, id);
      if (txtqqnum == null) {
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

      id = R.id.xueli;
      TextView xueli = ViewBindings.findChildViewById(rootView, id);
      if (xueli == null) {
        break missingId;
      }

      id = R.id.zhiye;
      EditText zhiye = ViewBindings.findChildViewById(rootView, id);
      if (zhiye == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout; a different root type
      // throws ClassCastException here after all thirty lookups have already succeeded.
      return new XiangQinAddBinding((ConstraintLayout) rootView, bg, chezi, dofunction, fangzi,
          gongzi, gridpic1, huji, hunyan, juzhu, layhunyan, laylianxiren, layqqnum, laysex,
          layxueli, lianlin, lianxiren, note, note2, notenumber, notenumber2, phone, scroll, sex,
          shengao, tizhong, txtqqnum, uname, weixin, xueli, zhiye);
    }
    // getResourceName turns the stored id into its package:type/entry form for the message; the
    // exception type is NullPointerException even though nothing is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
