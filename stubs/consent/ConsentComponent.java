// Stand-in for the UMP component (com.google.android.ump internal); the singleton is a consent.ConsentSdk.
package consent;

import android.content.Context;

public class ConsentComponent {
    public Object s, t, u, consentServiceProvider, w, consentInformationProvider, y;

    public static ConsentComponent get(Context context) {
        return ConsentSdk.instance(context);
    }
}
