// Stand-in for Firebase measurement engine (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import java.util.List;

import measurement.WorkerScheduler;

public class MeasurementEngine {
    public List<Runnable> pendingTasks;

    public void ensureRunning() {
    }

    public AppMetadata getAppMetadata(String packageName) {
        return null;
    }

    public void clearEntry(UserPropertyParcel entry, AppMetadata metadata) {
    }

    public void storeEntry(UserPropertyParcel entry, AppMetadata metadata) {
    }

    public WorkerScheduler getScheduler() {
        return new WorkerScheduler();
    }

    public void runPendingTasks() {
    }
}
