// Stand-in for a Firebase measurement queued entry (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class TimestampedEntry {
    public int key;
    public long timestamp;
}
