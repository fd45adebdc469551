// Stand-in for GMS GoogleApiAvailabilityLight (com.google.android.gms.common), compile-level only.
package playservices;

import android.content.Context;

public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    /** SERVICE_MISSING: no Play services here. */
    public int checkAvailable(Context context, int minVersion) {
        return 1;
    }
}
