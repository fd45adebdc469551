// Stand-in for a Google Mobile Ads internal (com.google.android.gms.internal.ads.pd), the result type of BaseHolder.handleResult; compile-only.
package com.google.android.gms.internal.ads;

public class pd {
}
