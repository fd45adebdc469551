// Stand-in for GMS Preconditions (com.google.android.gms.common.internal.Preconditions), compile-level only.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
