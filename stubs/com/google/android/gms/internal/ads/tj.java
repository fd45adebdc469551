// Stand-in for the GMA copy of Volley's BasicNetwork (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

public class tj {
    public tj(z1_2 stack) {
    }

    public D3_2 performRequest(F3_2 request) {
        return null;
    }
}
