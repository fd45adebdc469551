// Stand-in for a Firebase measurement metadata call (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class MetadataRunnable implements Runnable {
    public MetadataRunnable(ServiceClient client, AppMetadata metadata) {
    }

    @Override
    public void run() {
    }
}
