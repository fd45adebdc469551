// Stand-in for the measurement result receiver (com.google.android.gms.internal.measurement), compile-level only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface L_2 {
    void k1(Bundle result);
}
