// Stand-in for AndroidX NavControllerImpl (androidx.navigation.internal.NavControllerImpl) under its short name; same object as navstate.NavControllerImpl.
package q0;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.ArrayDeque;


public class i extends navstate.NavControllerImpl {
    /** backQueue */
    public final ArrayDeque<NavBackStackEntry> f;
    /** The graph's start destination. */
    public NavDestination c;

    public i(NavHostFragment host) {
        super(host);
        f = backQueue;
    }

    @Override
    public void setGraph(int startId, java.util.List<NavDestination> graph) {
        super.setGraph(startId, graph);
        c = startDestination;
    }

    /** popBackStackInternal */
    public boolean l(int destinationId, boolean inclusive, boolean saveState) {
        return popBackStack(destinationId, inclusive);
    }

    /** dispatchOnDestinationChanged */
    public void b() {
        dispatchOnDestinationChanged();
    }

    /** findDestination */
    public NavDestination c(int destinationId, NavDestination matchingDestination) {
        return findDestination(destinationId);
    }

    /** navigate */
    public void k(NavDestination destination, Bundle args, NavOptions navOptions) {
        navigate(destination, args);
    }
}
