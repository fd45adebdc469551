// Stand-in for GMS RuntimeExecutionException (com.google.android.gms.tasks.RuntimeExecutionException), compile-level only.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
