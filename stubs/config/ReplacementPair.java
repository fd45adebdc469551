// Stand-in for AndroidX AppBarConfiguration (androidx.navigation.ui.AppBarConfiguration).
package config;

import java.util.Set;

public class ReplacementPair {
    /** Destinations that show no Up arrow. */
    public final Set<Integer> topLevelDestinations;
    public final OnNavigateUpListener fallbackOnNavigateUpListener;

    /** The int is an R8 kind and is not used. */
    public ReplacementPair(Set<Integer> topLevelDestinationIds, int kind, OnNavigateUpListener fallback) {
        this.topLevelDestinations = topLevelDestinationIds;
        this.fallbackOnNavigateUpListener = fallback;
    }

    public interface OnNavigateUpListener {
        boolean onNavigateUp();
    }
}
