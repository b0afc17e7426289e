/*
 * Wraps an inflated R.layout.xiugai_mima tree whose root is a ConstraintLayout, exposing two
 * EditText inputs, two ImageView controls, a ScrollView, a LinearLayout and two TextViews as final
 * fields. Instances come from inflate, which builds the tree without attaching it and then calls
 * bind, or from bind applied to a tree inflated elsewhere. bind looks up every child by id in a
 * fixed order and, at the first one it cannot find, throws a NullPointerException naming that id.
 * Callers therefore never get a binding with null fields.
 */
package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/**
 * The type Xiugai mima binding.
 */
public final class XiugaiMimaBinding implements ViewBinding {
    /**
     * The ConstraintLayout root returned by getRoot. None of the other fields refer to it, since
     * all of them come from id lookups beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bg;

    @NonNull
    public final TextView dofunction;

    @NonNull
    public final EditText mima;

    @NonNull
    public final ImageView mimaShowHide;

    @NonNull
    public final ImageView oldMimaShowHide;

    @NonNull
    public final EditText oldmima;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView wangjimima;

    private XiugaiMimaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
                              @NonNull TextView dofunction, @NonNull EditText mima,
                              @NonNull ImageView mimaShowHide,
                              @NonNull ImageView oldMimaShowHide,
                              @NonNull EditText oldmima,
                              @NonNull ScrollView scroll, @NonNull TextView wangjimima) {
        this.rootView = rootView;
        this.bg = bg;
        this.dofunction = dofunction;
        this.mima = mima;
        this.mimaShowHide = mimaShowHide;
        this.oldMimaShowHide = oldMimaShowHide;
        this.oldmima = oldmima;
        this.scroll = scroll;
        this.wangjimima = wangjimima;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate xiugai mima binding.
     *
     * @param inflater the inflater
     * @return the xiugai mima binding
     */
    @NonNull
    public static XiugaiMimaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root has no parent and must be added to
        // a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate xiugai mima binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the xiugai mima binding
     */
    @NonNull
    public static XiugaiMimaBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching happens through addView only when
        // attachToParent is true, and then parent must be non-null. Handing the parent to inflate
        // still lets it supply the root's layout parameters.
        View root = inflater.inflate(R.layout.xiugai_mima, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind xiugai mima binding.
     *
     * @param rootView the root view
     * @return the xiugai mima binding
     */
    @NonNull
    public static XiugaiMimaBinding bind(@NonNull View rootView) {
        // id is kept outside the labeled block so its last assignment survives a break. For
        // instance, if mima is found but mima_show_hide is not, the message reports
        // R.id.mima_show_hide.
        int id;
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

            id = R.id.mima;
            EditText mima = ViewBindings.findChildViewById(rootView, id);
            if (mima == null) {
                break missingId;
            }

            id = R.id.mima_show_hide;
            ImageView mimaShowHide = ViewBindings.findChildViewById(rootView, id);
            if (mimaShowHide == null) {
                break missingId;
            }

            id = R.id.old_mima_show_hide;
            ImageView oldMimaShowHide = ViewBindings.findChildViewById(rootView, id);
            if (oldMimaShowHide == null) {
                break missingId;
            }

            id = R.id.oldmima;
            EditText oldmima = ViewBindings.findChildViewById(rootView, id);
            if (oldmima == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.wangjimima;
            TextView wangjimima = ViewBindings.findChildViewById(rootView, id);
            if (wangjimima == null) {
                break missingId;
            }

            // Reaching this point means all eight lookups returned views. The root cast is the
            // only check left, and it throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new XiugaiMimaBinding((ConstraintLayout) rootView, bg, dofunction, mima,
                    mimaShowHide, oldMimaShowHide, oldmima, scroll, wangjimima);
        }
        // getResourceName converts the saved id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
