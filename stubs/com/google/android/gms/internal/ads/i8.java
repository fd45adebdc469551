// Stand-in for GMA's initialization flags (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public final class i8 {
    public static final i8 a = new i8();
    public static final i8 b = new i8();

    /** The flag's value: off. */
    public Object s() {
        return Boolean.FALSE;
    }
}
