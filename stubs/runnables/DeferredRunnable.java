// Stand-in for a Firebase measurement deferred reconnect (com.google.android.gms.measurement.internal), compile-level only.
package runnables;

public class DeferredRunnable implements Runnable {
    public DeferredRunnable(Object source, int kind) {
    }

    @Override
    public void run() {
    }
}
