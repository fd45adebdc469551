// Stand-in for Kotlin Intrinsics (kotlin.jvm.internal.Intrinsics).
package kotlinsupport;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
