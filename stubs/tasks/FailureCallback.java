// Stand-in for a GMS Tasks listener (com.google.android.gms.tasks), compile-level only.
package tasks;

public interface FailureCallback {
    void onFailure(Exception error);
}
