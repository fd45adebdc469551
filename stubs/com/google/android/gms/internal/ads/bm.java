// Stand-in for GMA's debug gesture detector (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

public class bm {
    public void k(Yl mode, boolean save) {
    }
}
