/*
 * Connects the navigation library's Up fallback to MainActivity. AppBarConfiguration calls
 * onNavigateUp when the navigation controller cannot go up itself, and the call is passed to a
 * static helper on the activity.
 */
package tasks;

import com.welrino.android.MainActivity;

import androidx.navigation.ui.AppBarConfiguration;

/**
 * The Up fallback of MainActivity's toolbar: on the start destination Up leaves the table manager
 * through the activity's own onNavigateUp.
 */
public final class NavigateUpFallbackListener implements AppBarConfiguration.OnNavigateUpListener {
    public final MainActivity activity;

    public NavigateUpFallbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigateUp() {
        // The helper's result is returned unchanged, so the library counts Up as handled only when
        // the activity reports it.
        return MainActivity.callSuperNavigateUp(activity);
    }
}
