// Stand-in for GMA CSI ticker (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

public class vl {
}
