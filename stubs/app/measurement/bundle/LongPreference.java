// Stand-in for a Firebase measurement long preference (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class LongPreference {
    public long get() {
        return 0L;
    }
}
