// Stand-in for a UMP dagger factory (com.google.android.ump internal), compile-level only.
package Q0;

public class k_2 {
    public final Object source;
    public final int kind;

    public k_2(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
