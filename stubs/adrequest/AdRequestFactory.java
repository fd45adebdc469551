// Stand-in for GMA AdRequestParcel factory (com.google.android.gms.ads.internal.client), compile-level only.
package adrequest;

import android.content.Context;

public final class AdRequestFactory {
    public static Object create(Context context, AdRequestParcel request) {
        return request;
    }
}
