// Stand-in for the Toolbar navigation click of AndroidX NavigationUI (NavigationUI.navigateUp).
package navui;

import android.view.View;

import config.ReplacementPair;

import androidx.navigation.NavController;

public class NavigationClickListener implements View.OnClickListener {
    public final NavController navController;
    public final ReplacementPair configuration;

    public NavigationClickListener(NavController navController, ReplacementPair configuration) {
        this.navController = navController;
        this.configuration = configuration;
    }

    @Override
    public void onClick(View v) {
        if (!navController.navigateUp() && configuration.fallbackOnNavigateUpListener != null) {
            configuration.fallbackOnNavigateUpListener.onNavigateUp();
        }
    }
}
