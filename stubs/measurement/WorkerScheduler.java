// Stand-in for Firebase measurement's worker scheduler (com.google.android.gms.measurement.internal), compile-level only.
package measurement;

public class WorkerScheduler {
    public void checkOnWorkerThread() {
    }
}
