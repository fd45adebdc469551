// Stand-in for the UMP component singleton (com.google.android.ump internal), also reached as i2.b_2.b(context).
package consent;

import android.content.Context;

import i2.H_2;

public final class ConsentSdk extends i2.b_2 {
    private static ConsentSdk instance;

    /** The ConsentInformation provider; the same object as x. */
    public final Object provider;
    public final Object executor;

    private ConsentSdk() {
        ConsentExecutor consentExecutor = new ConsentExecutor();
        ConsentService formLoader = new ConsentService(consentExecutor);
        executor = consentExecutor;
        v = new H_2(formLoader);
        provider = new ConsentProvider(new ConsentController(this, formLoader));
        x = provider;
    }

    public static synchronized ConsentSdk instance(Context context) {
        if (instance == null) {
            instance = new ConsentSdk();
        }
        return instance;
    }
}
