// Stand-in for the UMP ConsentInformation provider (com.google.android.ump internal), an i2.H_2.
package consent;

public final class ConsentProvider extends i2.H_2 {
    public ConsentProvider(ConsentController controller) {
        super(controller);
    }

    public Object createController() {
        return a_3();
    }
}
