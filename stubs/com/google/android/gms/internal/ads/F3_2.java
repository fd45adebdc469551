// Stand-in for the GMA copy of Volley's Request (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

public class F3_2 {
    public int mMethod;
    public String mUrl;
}
