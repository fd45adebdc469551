// Stand-in for a UMP form loader (com.google.android.ump internal), compile-level only.
package consent;

public class FormLoadRequest {
    /** Loads the form and reports to one of the two listeners. */
    public void load(FormLoadSuccessListener onLoaded, FormLoadFailureListener onFailed) {
    }
}
