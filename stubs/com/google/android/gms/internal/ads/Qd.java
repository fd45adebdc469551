// Stand-in for a GMA settings loader (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

import adsclient.IndexedRunnable;
import futures.PendingResult;

public class Qd {
    public static final Qd a = new Qd();

    public PendingResult a(IndexedRunnable task) {
        return new PendingResult();
    }
}
