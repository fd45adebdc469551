package app.support;

import com.google.android.ump.FormError;

/**
 * Carries a numeric error code along with the message.
 */
public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public final FormError toFormError() {
        return new FormError(errorCode, getMessage());
    }


}
