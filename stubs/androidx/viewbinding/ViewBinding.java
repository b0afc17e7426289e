// Stand-in for androidx.viewbinding.ViewBinding (not served on Maven Central): the one member the
// generated bindings in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
