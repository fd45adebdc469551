// Stand-in for UMP FormError (com.google.android.ump.FormError).
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int code, String message) {
        this.errorCode = code;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only INVALID_OPERATION here; UMP defines further codes.
     */
    public @interface ErrorCode {
        int INVALID_OPERATION = 3;
    }
}
