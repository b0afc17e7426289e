// Stand-in for androidx.viewbinding.ViewBindings (not served on Maven Central): finds a bound view
// below the binding's root.
package androidx.viewbinding;

import android.view.View;

public class ViewBindings {
    private ViewBindings() {}

    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Unlike androidx, this also matches the root view itself; androidx searches only the
        // root's children and gives null for a root that is not a ViewGroup.
        return rootView.findViewById(id);
    }
}
