// Stand-in for GMS Tasks listener entries (com.google.android.gms.tasks), compile-level only.
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

import executor.InlineExecutor;

public class TaskCallback {
    public Object target;
    public Object handler = new Object();

    public TaskCallback(InlineExecutor executor, OnSuccessListener callback) {
        this.target = callback;
    }

    public TaskCallback(InlineExecutor executor, OnCanceledListener callback) {
        this.target = callback;
    }

    public void onFailure(Exception error) {
    }
}
