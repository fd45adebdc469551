// Stand-in for AndroidX WindowInsetsControllerCompat.Impl30 (androidx.core.view.WindowInsetsControllerCompat.Impl30).
package views;

import android.view.Window;
import android.view.WindowInsetsController;

import controllers.DecorInsetsCallback;

public class R30WindowInsets extends WindowInsetsImpl {
    public final WindowInsetsController controller;
    public final DecorInsetsCallback callback;
    public Window window;

    public R30WindowInsets(WindowInsetsController controller, DecorInsetsCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void K(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }

    @Override
    public void J(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
