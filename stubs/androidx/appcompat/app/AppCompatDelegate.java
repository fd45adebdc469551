// Stand-in for AppCompat AppCompatDelegate (androidx.appcompat.app.AppCompatDelegate), night mode only.
package androidx.appcompat.app;

import android.app.ActivityThread;
import android.app.Application;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /**
     * Hands the mode (1 day, 2 night; the same values as UiModeManager's) on to the framework's
     * per-app night mode, and puts it in the application's configuration at once.
     */
    public static void setDefaultNightMode(int mode) {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            app.getSystemService(UiModeManager.class).setApplicationNightMode(mode);
        }
        Resources resources = app.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (mode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        // Activities already open keep their configuration, while AppCompat applies the new mode
        // to running activities and recreates them.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
