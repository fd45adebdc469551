// Stand-in for AndroidX ViewCompat, handing on to the framework View.
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    /** The map of view property animators; read and not used. */
    public static WeakHashMap sViewPropertyAnimatorMap = null;

    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
