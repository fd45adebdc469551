// Stand-in for a GMS Tasks listener (com.google.android.gms.tasks), compile-level only.
package tasks;

public interface CompletionCallback {
    void onComplete(AsyncResult result);
}
