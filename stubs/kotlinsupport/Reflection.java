// Stand-in for Kotlin Reflection (kotlin.jvm.internal.Reflection).
package kotlinsupport;

public final class Reflection {
    private Reflection() {
    }

    public static KClass getOrCreateKotlinClass(Class<?> javaClass) {
        return new KClass(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass));
    }
}
