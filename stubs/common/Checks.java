// Stand-in for GMS Preconditions (com.google.android.gms.common.internal.Preconditions), compile-level only.
package common;

public final class Checks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static Object notNull(Object value) {
        return checkNotNull(value);
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
