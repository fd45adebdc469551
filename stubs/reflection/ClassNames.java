// Stand-in for the Kotlin KClass.qualifiedName helper (kotlin.jvm.internal.ClassReference).
package reflection;

import kotlinsupport.KClass;

public final class ClassNames {
    private ClassNames() {
    }

    /** The qualified name, or null for local and anonymous classes. */
    public static String getCanonicalName(KClass kClass) {
        return kClass.getQualifiedName();
    }
}
