// Stand-in for the UMP component singleton (com.google.android.ump internal), also reached as ConsentComponent.get(context).
package consent;

import android.content.Context;

public final class ConsentSdk extends ConsentComponent {
    private static ConsentSdk instance;

    public final Object executor;

    private ConsentSdk() {
        ConsentExecutor consentExecutor = new ConsentExecutor();
        ConsentService formLoader = new ConsentService(consentExecutor);
        executor = consentExecutor;
        consentServiceProvider = new Provider(formLoader);
        consentInformationProvider = new ConsentProvider(new ConsentController(this, formLoader));
    }

    public static synchronized ConsentSdk instance(Context context) {
        if (instance == null) {
            instance = new ConsentSdk();
        }
        return instance;
    }
}
