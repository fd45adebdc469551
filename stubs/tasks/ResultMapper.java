// Stand-in for a GMS Tasks listener (com.google.android.gms.tasks), compile-level only.
package tasks;

public interface ResultMapper {
    Object map(AsyncResult result) throws Exception;
}
