// Stand-in for a UMP dagger factory (com.google.android.ump internal), compile-level only.
package consent;

public class SourceFactory {
    public final Object source;
    public final int kind;

    public SourceFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
