// Stand-in for AndroidX NavDestination (androidx.navigation.NavDestination) under its short name; same object as nav.NavDestination.
package n0;

import androidx.navigation.NavAction;

public class w_2 extends nav.NavDestination {
    /** Class-init read of the library; no meaning here. */
    public static int w;

    public w_2(int id, String className, CharSequence label) {
        super(id, className, label);
    }

    /** getAction(id): the graph declares no actions, so a destination id is navigated to directly. */
    public NavAction getAction(int actionId) {
        return null;
    }
}
