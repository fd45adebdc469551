// Stand-in for a GMA string-builder helper (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class eq {
    public static StringBuilder m(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
