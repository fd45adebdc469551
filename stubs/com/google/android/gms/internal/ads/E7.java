// Stand-in for a GMA flag (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class E7 {
    public final Object defaultValue;

    public E7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
