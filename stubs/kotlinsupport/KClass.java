// Stand-in for Kotlin KClass (kotlin.reflect.KClass), wrapping the stdlib's own.
package kotlinsupport;

import kotlin.jvm.JvmClassMappingKt;

public final class KClass {
    public final kotlin.reflect.KClass<?> kotlinClass;

    public KClass(kotlin.reflect.KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public Class<?> getJavaClass() {
        return JvmClassMappingKt.getJavaClass(kotlinClass);
    }

    public String getQualifiedName() {
        return kotlinClass.getQualifiedName();
    }
}
