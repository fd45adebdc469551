// Stand-in for Firebase measurement utilities (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import com.google.android.gms.internal.measurement.L_2;

public class MeasurementUtils {
    public void deliverLong(L_2 callback, Long value) {
    }
}
