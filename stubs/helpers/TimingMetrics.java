// Stand-in for GMA CSI timing (com.google.android.gms.internal.ads), compile-level only.
package helpers;

import com.google.android.gms.internal.ads.vl;

public final class TimingMetrics {
    public static void record(vl ticker, String name, long elapsedMillis) {
    }
}
