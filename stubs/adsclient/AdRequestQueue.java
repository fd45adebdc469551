// Stand-in for the GMA copy of Volley's RequestQueue (com.google.android.gms.internal.ads), compile-level only.
package adsclient;

import com.google.android.gms.internal.ads.P3_2;
import com.google.android.gms.internal.ads.tj;

public class AdRequestQueue {
    public AdRequestQueue(P3_2 cache, tj network) {
    }

    public void start() {
    }
}
