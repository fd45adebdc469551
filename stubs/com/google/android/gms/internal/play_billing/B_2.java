// Stand-in for a Play Billing internal holder (com.google.android.gms.internal.play_billing).
package com.google.android.gms.internal.play_billing;

public final class B_2 {
    public static final y_2 s = new y_2();
}
