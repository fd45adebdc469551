// Stand-in for AndroidX WindowCompat (androidx.core.view.WindowCompat).
package windowing;

import android.view.Window;

public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
