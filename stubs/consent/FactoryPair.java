// Stand-in for a UMP dagger factory pair (com.google.android.ump internal), compile-level only.
package consent;

public class FactoryPair {
    public final Object first;
    public final int kind;
    public final Object second;

    public FactoryPair(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
