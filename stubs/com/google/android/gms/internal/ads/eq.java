// Stand-in for an R8 string-builder helper that the ads library merged into eq.
package com.google.android.gms.internal.ads;

public class eq {
    public static StringBuilder m(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
