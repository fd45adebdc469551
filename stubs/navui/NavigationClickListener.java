// Stand-in for the Toolbar navigation click of AndroidX NavigationUI (NavigationUI.navigateUp).
package navui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;

public class NavigationClickListener implements View.OnClickListener {
    public final NavController navController;
    public final AppBarConfiguration configuration;

    public NavigationClickListener(NavController navController, AppBarConfiguration configuration) {
        this.navController = navController;
        this.configuration = configuration;
    }

    @Override
    public void onClick(View v) {
        // NavigationUI first opens the configured drawer at a top-level destination; this stub
        // never does.
        if (!navController.navigateUp() && configuration.fallbackOnNavigateUpListener != null) {
            configuration.fallbackOnNavigateUpListener.onNavigateUp();
        }
    }
}
