// Stand-in for the UMP component (com.google.android.ump internal), a singleton.
package consent;

import android.content.Context;

public class ConsentComponent {
    private static ConsentComponent instance;

    public Object s, t, u, w, y;
    public final Provider<ConsentService> consentServiceProvider;
    public final ConsentProvider consentInformationProvider;
    public final ConsentExecutor executor;

    private ConsentComponent() {
        ConsentExecutor consentExecutor = new ConsentExecutor();
        ConsentService formLoader = new ConsentService(consentExecutor);
        executor = consentExecutor;
        consentServiceProvider = new Provider<>(formLoader);
        consentInformationProvider = new ConsentProvider(new ConsentController(this, formLoader));
    }

    public static synchronized ConsentComponent get(Context context) {
        if (instance == null) {
            instance = new ConsentComponent();
        }
        return instance;
    }
}
