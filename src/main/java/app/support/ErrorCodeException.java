package app.support;

import errors.ConsentFormError;

/**
 * Carries a numeric error code along with the message.
 */
public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(String str, int i) {
        super(str);
        this.errorCode = i;
    }

    public final ConsentFormError a() {
        return new ConsentFormError(errorCode, getMessage());
    }


}
