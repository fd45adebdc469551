// Stand-in for AndroidX AppBarConfiguration (androidx.navigation.ui.AppBarConfiguration).
package androidx.navigation.ui;

import java.util.Set;

public class AppBarConfiguration {
    /** Destinations that show no Up arrow. */
    public final Set<Integer> topLevelDestinations;
    public final OnNavigateUpListener fallbackOnNavigateUpListener;

    /** The int argument is not used. */
    public AppBarConfiguration(Set<Integer> topLevelDestinationIds, int unused, OnNavigateUpListener fallback) {
        this.topLevelDestinations = topLevelDestinationIds;
        this.fallbackOnNavigateUpListener = fallback;
    }

    public interface OnNavigateUpListener {
        boolean onNavigateUp();
    }
}
