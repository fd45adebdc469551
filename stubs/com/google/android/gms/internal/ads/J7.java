// Stand-in for GMA's flag list (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class J7 {
    /** Initialize on a background thread. */
    public static final E7 Ka = new E7(Boolean.FALSE);
    /** The URL pattern of requests served as gmscore assets. */
    public static final E7 o4 = new E7("");

    /** Loads the flags; the defaults are kept. */
    public static void a(Context context) {
    }
}
