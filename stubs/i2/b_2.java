// Stand-in for the UMP component (com.google.android.ump internal); the singleton is a consent.ConsentSdk.
package i2;

import android.content.Context;

import consent.ConsentSdk;

public class b_2 {
    /** x provides the ConsentInformation and v the form loader (consent.ConsentService). */
    public Object s, t, u, v, w, x, y;

    public static b_2 b(Context context) {
        return ConsentSdk.instance(context);
    }
}
