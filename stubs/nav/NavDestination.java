// Stand-in for AndroidX NavDestination (androidx.navigation.NavDestination), a fragment destination.
package nav;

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

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(id) + ") class=" + className
                + (label != null ? " label=" + label : "");
    }
}
