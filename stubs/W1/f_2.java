// Stand-in for a UMP dagger factory (com.google.android.ump internal), compile-level only.
package W1;

public class f_2 {
    public final Object[] deps;
    public final int kind;

    public f_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.deps = new Object[]{a, b, c, d, e, f};
        this.kind = kind;
    }
}
