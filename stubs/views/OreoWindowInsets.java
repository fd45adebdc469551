// Stand-in for AndroidX WindowInsetsControllerCompat.Impl26 (androidx.core.view.WindowInsetsControllerCompat.Impl26).
package views;

import android.view.View;
import android.view.Window;

import controllers.DecorInsetsCallback;

public class OreoWindowInsets extends MarshmallowWindowInsets {
    public OreoWindowInsets(Window window, DecorInsetsCallback callback) {
        super(window, callback);
    }

    @Override
    public void J(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
