// Stand-in for the Toolbar navigation click of AndroidX NavigationUI (NavigationUI.navigateUp).
package navui;

import android.view.View;

import config.ReplacementPair;

import nav.MainScreen;

public class NavigationClickListener implements View.OnClickListener {
    public final MainScreen navController;
    public final ReplacementPair configuration;

    public NavigationClickListener(MainScreen navController, ReplacementPair configuration) {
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
