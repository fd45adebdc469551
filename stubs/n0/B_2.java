// Stand-in for AndroidX NavOptions (androidx.navigation.NavOptions).
package n0;

public class B_2 {
    /** popUpToId */
    public int c = -1;
    /** popUpToInclusive */
    public boolean d;
}
