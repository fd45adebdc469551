// Stand-in for a Firebase measurement id store (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class IdStore {
    public String currentId;

    public void reset() {
    }
}
