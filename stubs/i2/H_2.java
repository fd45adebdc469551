// Stand-in for the UMP Dagger provider (javax.inject.Provider / dagger DoubleCheck in com.google.android.ump internal).
package i2;

public class H_2 {
    private final Object value;

    public H_2(Object value) {
        this.value = value;
    }

    /** get() */
    public Object a_3() {
        return value;
    }

    /** DoubleCheck.provider(factory), compile-level only. */
    public static H_2 b(Object factory) {
        return new H_2(factory);
    }
}
