// Stand-in for GMS Tasks task implementation (com.google.android.gms.tasks), compile-level only.
package tasks;

import com.google.android.gms.internal.measurement.G1_2;

import executor.InlineExecutor;

public class AsyncResult {
    public boolean canceled;
    public final G1_2 listenerQueue = new G1_2();

    public void markCanceled() {
        canceled = true;
    }

    public void setError(Exception error) {
    }

    public void setResult(Object result) {
    }

    public Exception getError() {
        return null;
    }

    public Object getResult() {
        return null;
    }

    public void flushListeners() {
    }

    public void addFailureCallback(InlineExecutor executor, TaskCallback callback) {
    }
}
