// Stand-in for AndroidX WindowInsetsControllerCompat.Impl20 (androidx.core.view.WindowInsetsControllerCompat.Impl20).
package views;

import android.view.View;
import android.view.Window;

import controllers.DecorInsetsCallback;

public class LegacyWindowInsets extends WindowInsetsImpl {
    public final Window window;
    public final DecorInsetsCallback callback;

    public LegacyWindowInsets(Window window, DecorInsetsCallback callback) {
        this.window = window;
        this.callback = callback;
    }

    /** Sets or clears a system UI visibility flag on the decor view. */
    final void setFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    @Override
    public void K(boolean light) {
    }

    @Override
    public void J(boolean light) {
    }
}
