// Stand-in for a UMP dagger factory pair (com.google.android.ump internal), compile-level only.
package f2;

public class g_2 {
    public final Object first;
    public final int kind;
    public final Object second;

    public g_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
