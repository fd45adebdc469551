// Stand-in for AndroidX NavController (androidx.navigation.NavController).
package nav;

import androidx.navigation.internal.NavControllerImpl;

public class MainScreen {
    public final NavControllerImpl controller;

    public MainScreen(NavControllerImpl controller) {
        this.controller = controller;
        controller.owner = this;
    }

    /** Pops the current destination; false on the start destination. */
    public boolean navigateUp() {
        return controller.popBackStack();
    }
}
