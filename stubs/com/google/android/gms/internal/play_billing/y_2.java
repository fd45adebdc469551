// Stand-in for a Play Billing internal list type (com.google.android.gms.internal.play_billing).
package com.google.android.gms.internal.play_billing;

public class y_2 {
}
