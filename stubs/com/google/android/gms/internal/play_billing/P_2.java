// Stand-in for Play Billing's empty immutable list (com.google.android.gms.internal.play_billing).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class P_2 {
    public static final List v = Collections.EMPTY_LIST;
}
