// Stand-in for AndroidX NavDestination (androidx.navigation.NavDestination), a fragment destination.
package androidx.navigation;

import android.content.res.Resources;

import androidx.navigation.internal.NavContext;

/**
 * Holds the fragment class name itself; in AndroidX that lives on FragmentNavigator.Destination.
 */
public class NavDestination {
    public final int id;
    /** Class name of the destination fragment. */
    public final String className;
    public final CharSequence label;

    public NavDestination(int id, String className, CharSequence label) {
        this.id = id;
        this.className = className;
        this.label = label;
    }

    /** The graph declares no actions, so a destination id is navigated to directly. */
    public NavAction getAction(int actionId) {
        // AndroidX also looks in the parent graph.
        return null;
    }

    /** The resource name of the id, or the id as a number when it is no resource id. */
    public static String getDisplayName(NavContext context, int id) {
        if (id <= 0x00FFFFFF) {
            return Integer.toString(id);
        }
        try {
            return context.context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(id) + ") class=" + className
                + (label != null ? " label=" + label : "");
    }
}
