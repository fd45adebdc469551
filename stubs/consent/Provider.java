// Stand-in for the UMP Dagger provider (javax.inject.Provider / dagger DoubleCheck in com.google.android.ump internal).
package consent;

public class Provider {
    private final Object value;

    public Provider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    /** DoubleCheck.provider(factory), compile-level only. */
    public static Provider provider(Object factory) {
        return new Provider(factory);
    }
}
