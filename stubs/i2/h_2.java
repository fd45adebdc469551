// Stand-in for a UMP form loader (com.google.android.ump internal), compile-level only.
package i2;

public class h_2 {
    /** Loads the form and reports to one of the two listeners. */
    public void b(d0.a_2 onLoaded, C0.y_2 onFailed) {
    }
}
