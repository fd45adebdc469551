// Stand-in for the GMA copy of Volley's HurlStack (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

public class z1_2 {
    public z1_2(int kind) {
    }
}
