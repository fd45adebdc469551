// Stand-in for Firebase measurement's service component (com.google.android.gms.measurement.internal), compile-level only.
package measurement;

public class MeasurementService {
    public WorkerScheduler scheduler;

    public static void checkComponent(Object component) {
    }
}
