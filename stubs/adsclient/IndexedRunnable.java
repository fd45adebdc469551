// Stand-in for GMS and UMP runnables told apart by kind (28 reloads the UMP privacy options form, 8 is a GMA ads task); nothing is reloaded here.
package adsclient;

public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
