// Stand-in for GMS Tasks OnCanceledListener (com.google.android.gms.tasks.OnCanceledListener), compile-level only.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
