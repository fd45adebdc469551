// Stand-in for AndroidX NavOptions (androidx.navigation.NavOptions).
package androidx.navigation;

public class NavOptions {
    public int popUpToId = -1;
    public boolean popUpToInclusive;
}
