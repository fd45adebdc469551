// Stand-in for GMA error reporter (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class jc {
    public static jc a(Context context) {
        return new jc();
    }

    public void b(String where, Throwable error) {
    }
}
