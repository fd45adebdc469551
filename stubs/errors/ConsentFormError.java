// Stand-in for UMP FormError (com.google.android.ump.FormError).
package errors;

public final class ConsentFormError {
    /** The error code. */
    public final int a;
    /** The message. */
    public final String b;

    public ConsentFormError(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
