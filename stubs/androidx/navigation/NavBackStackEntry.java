// Stand-in for AndroidX NavBackStackEntry (androidx.navigation.NavBackStackEntry).
package androidx.navigation;

import android.os.Bundle;

/**
 * Not a LifecycleOwner or ViewModelStoreOwner here, unlike AndroidX's back stack entries.
 */
public class NavBackStackEntry {
    public final NavDestination destination;
    public final Args args;

    public NavBackStackEntry(NavDestination destination, Bundle arguments) {
        this.destination = destination;
        this.args = new Args(arguments);
    }

    /** The entry's arguments. */
    public static final class Args {
        private final Bundle bundle;

        Args(Bundle bundle) {
            this.bundle = bundle;
        }

        public Bundle toBundle() {
            return bundle == null ? null : new Bundle(bundle);
        }
    }
}
