// Stand-in for the UMP Dagger provider (javax.inject.Provider / dagger DoubleCheck in com.google.android.ump internal).
package consent;

public class Provider<T> {
    private final T value;

    public Provider(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /** DoubleCheck.provider(factory), compile-level only. */
    public static <T> Provider<T> provider(T factory) {
        // Dagger wraps the factory in a memoizing provider; this returns the factory itself as the
        // value.
        return new Provider<>(factory);
    }
}
