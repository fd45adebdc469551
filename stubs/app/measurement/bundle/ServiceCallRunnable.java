// Stand-in for a Firebase measurement service call (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class ServiceCallRunnable implements Runnable {
    public ServiceCallRunnable(ServiceClient client, int kind) {
    }

    @Override
    public void run() {
    }
}
