// Stand-in for a UMP dagger instance factory (com.google.android.ump internal), compile-level only.
package u3;

public class c_2 {
    public final Object instance;
    public final int kind;

    public c_2(Object instance, int kind) {
        this.instance = instance;
        this.kind = kind;
    }
}
