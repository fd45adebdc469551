// Stand-in for the UMP Dagger DelegateFactory (dagger.internal.DelegateFactory in com.google.android.ump internal).
package consent;

public class DelegateFactory {
    public final int kind;
    /** The delegate provider. */
    public Object delegate;

    public DelegateFactory(int kind) {
        this.kind = kind;
    }

    public Object get() {
        return ((Provider) delegate).get();
    }
}
