// Stand-in for GMS Tasks Task (com.google.android.gms.tasks.Task), compile-level only.
package com.google.android.gms.tasks;

import com.google.android.gms.internal.measurement.G1_2;

import executor.InlineExecutor;
import tasks.TaskCallback;

public class Task {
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

    /**
     * Always null; the real getResult throws on an incomplete or failed task.
     */
    public Object getResult() {
        return null;
    }

    public void flushListeners() {
    }

    public void addFailureCallback(InlineExecutor executor, TaskCallback callback) {
    }
}
