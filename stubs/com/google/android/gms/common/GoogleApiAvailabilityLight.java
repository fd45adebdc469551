// Stand-in for GMS GoogleApiAvailabilityLight (com.google.android.gms.common.GoogleApiAvailabilityLight), compile-level only.
package com.google.android.gms.common;

import android.content.Context;

public final class GoogleApiAvailabilityLight {
    public static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    /** SERVICE_MISSING: no Play services here. */
    public int checkAvailable(Context context, int minVersion) {
        return 1;
    }
}
