// Stand-in for GMS Tasks OnFailureListener (com.google.android.gms.tasks.OnFailureListener), compile-level only.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception error);
}
