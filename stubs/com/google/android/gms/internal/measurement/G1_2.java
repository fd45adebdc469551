// Stand-in for the GMS Tasks listener queue (com.google.android.gms.tasks), compile-level only.
package com.google.android.gms.internal.measurement;

public class G1_2 {
    public void d(Object listener) {
    }
}
