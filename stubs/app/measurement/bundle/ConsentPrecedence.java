// Stand-in for Firebase measurement consent source precedence (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public final class ConsentPrecedence {
    public static boolean takesPrecedence(int proposed, int stored) {
        return proposed <= stored;
    }
}
