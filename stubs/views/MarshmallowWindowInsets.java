// Stand-in for AndroidX WindowInsetsControllerCompat.Impl23 (androidx.core.view.WindowInsetsControllerCompat.Impl23).
package views;

import android.view.View;
import android.view.Window;

import controllers.DecorInsetsCallback;

public class MarshmallowWindowInsets extends LegacyWindowInsets {
    public MarshmallowWindowInsets(Window window, DecorInsetsCallback callback) {
        super(window, callback);
    }

    @Override
    public void K(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }
}
