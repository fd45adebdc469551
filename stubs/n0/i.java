// Stand-in for AndroidX NavBackStackEntry (androidx.navigation.NavBackStackEntry) under its short name; same object as nav.NavBackStackEntry.
package n0;

import android.os.Bundle;

public class i extends nav.NavBackStackEntry {
    /** destination */
    public final w_2 s;

    public i(w_2 destination, Bundle arguments) {
        super(destination, arguments);
        s = destination;
    }
}
