// Stand-in for the UMP Dagger InstanceFactory (com.google.android.ump internal), compile-level only.
package consent;

public class InstanceFactory {
    public final Object instance;
    public final int kind;

    public InstanceFactory(Object instance, int kind) {
        this.instance = instance;
        this.kind = kind;
    }
}
