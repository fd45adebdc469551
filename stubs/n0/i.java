// Stand-in for AndroidX NavBackStackEntry (androidx.navigation.NavBackStackEntry) under its short name; same object as nav.NavBackStackEntry.
package n0;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public class i extends nav.NavBackStackEntry {
    /** destination */
    public final NavDestination s;

    public i(NavDestination destination, Bundle arguments) {
        super(destination, arguments);
        s = destination;
    }
}
