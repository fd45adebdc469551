// Stand-in for GMS Tasks listener entries (com.google.android.gms.tasks), compile-level only.
package tasks;

import executor.InlineExecutor;

public class TaskCallback {
    public Object target;
    public Object handler = new Object();

    public TaskCallback(InlineExecutor executor, SuccessCallback callback) {
        this.target = callback;
    }

    public TaskCallback(InlineExecutor executor, CancelCallback callback) {
        this.target = callback;
    }

    public void onFailure(Exception error) {
    }
}
