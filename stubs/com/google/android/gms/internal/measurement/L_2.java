// Stand-in for the measurement result receiver (com.google.android.gms.internal.measurement), compile-level only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface L_2 {
    void k1(Bundle result) throws RemoteException;
}
