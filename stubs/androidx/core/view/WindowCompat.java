// Stand-in for AndroidX WindowCompat, handing on to the framework Window.
package androidx.core.view;

import android.view.Window;

public final class WindowCompat {
    private WindowCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        // Calls the framework method on every API level; AndroidX uses system UI flags below API
        // 30.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
