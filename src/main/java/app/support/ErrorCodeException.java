/*
 * Exception that carries an integer error code with its message; toFormError puts both into a
 * FormError.
 */
package app.support;

import com.google.android.ump.FormError;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public final FormError toFormError() {
        return new FormError(errorCode, getMessage());
    }


}
