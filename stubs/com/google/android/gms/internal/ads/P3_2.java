// Stand-in for the GMA copy of Volley's DiskBasedCache (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

import java.io.File;

public class P3_2 {
    public P3_2(File directory) {
    }
}
