// Stand-in for GMS RuntimeExecutionException (com.google.android.gms.tasks.RuntimeExecutionException), compile-level only.
package tasks;

public class WrappedExecutionException extends RuntimeException {
    public WrappedExecutionException(Throwable cause) {
        super(cause);
    }
}
