// Stand-in for GMA's adapter creator (com.google.android.gms.internal.ads.zzbpg).
package com.google.android.gms.internal.ads;

public class Pa {
}
