// Stand-in for GMS Tasks OnSuccessListener (com.google.android.gms.tasks.OnSuccessListener), compile-level only.
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
