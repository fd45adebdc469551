// Stand-in for a UMP dagger factory (com.google.android.ump internal), compile-level only.
package consent;

public class DependencyFactory {
    public final Object[] deps;
    public final int kind;

    public DependencyFactory(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.deps = new Object[]{a, b, c, d, e, f};
        this.kind = kind;
    }
}
