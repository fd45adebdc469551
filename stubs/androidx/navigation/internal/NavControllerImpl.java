// Stand-in for AndroidX NavControllerImpl (androidx.navigation.internal.NavControllerImpl), the NavController's state, for a graph of fragment destinations.
package androidx.navigation.internal;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.ToolbarOnDestinationChangedListener;

import kotlin.collections.ArrayDeque;

public class NavControllerImpl {
    public final java.util.ArrayList<ToolbarOnDestinationChangedListener> destinationListeners = new java.util.ArrayList<>();
    /** The entries, the start destination first. */
    public final ArrayDeque<NavBackStackEntry> backQueue = new ArrayDeque<>();
    public NavController owner;
    public final NavHostFragment host;
    public final SparseArray<NavDestination> destinations = new SparseArray<>();
    public NavDestination startDestination;

    public NavControllerImpl(NavHostFragment host) {
        this.host = host;
    }

    public void setGraph(int startId, java.util.List<NavDestination> graph) {
        for (NavDestination destination : graph) {
            destinations.put(destination.id, destination);
        }
        startDestination = destinations.get(startId);
    }

    /** The graph's destination with this id; matchingDestination is not used. */
    public NavDestination findDestination(int destinationId, NavDestination matchingDestination) {
        return destinations.get(destinationId);
    }

    /**
     * Shows the destination on top of the back stack; the start destination has no fragment back entry.
     * navOptions is not used.
     */
    public void navigate(NavDestination destination, Bundle args, NavOptions navOptions) {
        boolean first = backQueue.isEmpty();
        backQueue.add(new NavBackStackEntry(destination, args));
        host.showDestination(destination, args, !first);
        dispatchOnDestinationChanged();
    }

    /** Puts back an entry after the host was recreated; its fragment is restored by the fragment manager. */
    public void restoreEntry(int id) {
        backQueue.add(new NavBackStackEntry(findDestination(id, null), null));
    }

    /** Pops the top entry; false on the start destination. */
    public boolean popBackStack() {
        if (backQueue.size() <= 1) {
            return false;
        }
        host.getChildFragmentManager().popBackStackImmediate();
        return true;
    }

    /** Pops down to the last entry of the destination (and it too when inclusive); saveState is not used. */
    public boolean popBackStackInternal(int destinationId, boolean inclusive, boolean saveState) {
        int index = backQueue.size() - 1;
        while (index >= 0 && backQueue.get(index).destination.id != destinationId) {
            index--;
        }
        if (index < 0) {
            return false;
        }
        // Keeps the start entry even when an inclusive pop reaches it; in AndroidX an inclusive
        // pop of the start destination can empty the back stack.
        int keep = Math.max(inclusive ? index : index + 1, 1);
        boolean popped = false;
        while (backQueue.size() > keep) {
            popped = popBackStack() || popped;
        }
        return popped;
    }

    /** Follows the host's fragment back stack (which the back key also pops). */
    public void onBackStackChanged(int fragmentEntries) {
        boolean popped = false;
        while (backQueue.size() > fragmentEntries + 1) {
            backQueue.removeLast();
            popped = true;
        }
        if (popped) {
            dispatchOnDestinationChanged();
        }
    }

    public void dispatchOnDestinationChanged() {
        if (backQueue.isEmpty()) {
            return;
        }
        NavBackStackEntry entry = backQueue.last();
        for (ToolbarOnDestinationChangedListener listener : new java.util.ArrayList<>(destinationListeners)) {
            listener.onDestinationChanged(owner, entry.destination, entry.args.toBundle());
        }
    }
}
