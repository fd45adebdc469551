// Stand-in for the UMP ConsentInformation provider (com.google.android.ump internal), a consent.Provider.
package consent;

public final class ConsentProvider extends Provider<ConsentController> {
    public ConsentProvider(ConsentController controller) {
        super(controller);
    }
}
