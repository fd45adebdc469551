// Stand-in for AndroidX WindowInsetsControllerCompat: its implementations per API level, which set the
// light status and navigation bar appearance.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Cannot be instantiated and has no methods of its own; AndroidX's class is built from a Window
 * and View and forwards to an Impl.
 */
public final class WindowInsetsControllerCompat {
    private WindowInsetsControllerCompat() {
    }

    /**
     * AndroidX's Impl also has show, hide and bar behaviour methods; here only the two
     * light-appearance setters exist.
     */
    public abstract static class Impl {
        public abstract void setAppearanceLightStatusBars(boolean light);

        public abstract void setAppearanceLightNavigationBars(boolean light);
    }

    public static class Impl20 extends Impl {
        public final Window window;
        public final SoftwareKeyboardControllerCompat softwareKeyboardController;

        public Impl20(Window window, SoftwareKeyboardControllerCompat softwareKeyboardController) {
            this.window = window;
            this.softwareKeyboardController = softwareKeyboardController;
        }

        /** Sets or clears a system UI visibility flag on the decor view. */
        final void setFlag(int flag, boolean on) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
        }

        @Override
        public void setAppearanceLightStatusBars(boolean light) {
        }

        @Override
        public void setAppearanceLightNavigationBars(boolean light) {
        }
    }

    public static class Impl23 extends Impl20 {
        public Impl23(Window window, SoftwareKeyboardControllerCompat softwareKeyboardController) {
            super(window, softwareKeyboardController);
        }

        @Override
        public void setAppearanceLightStatusBars(boolean light) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    public static class Impl26 extends Impl23 {
        public Impl26(Window window, SoftwareKeyboardControllerCompat softwareKeyboardController) {
            super(window, softwareKeyboardController);
        }

        @Override
        public void setAppearanceLightNavigationBars(boolean light) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }

    public static class Impl30 extends Impl {
        public final WindowInsetsController controller;
        public final SoftwareKeyboardControllerCompat softwareKeyboardController;
        public Window window;

        public Impl30(WindowInsetsController controller,
                SoftwareKeyboardControllerCompat softwareKeyboardController) {
            this.controller = controller;
            this.softwareKeyboardController = softwareKeyboardController;
        }

        @Override
        public void setAppearanceLightStatusBars(boolean light) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            controller.setSystemBarsAppearance(light ? flag : 0, flag);
        }

        @Override
        public void setAppearanceLightNavigationBars(boolean light) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            controller.setSystemBarsAppearance(light ? flag : 0, flag);
        }
    }
}
