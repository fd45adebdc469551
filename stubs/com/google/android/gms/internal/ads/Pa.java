// Stand-in for GMA's adapter creator (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class Pa {
}
