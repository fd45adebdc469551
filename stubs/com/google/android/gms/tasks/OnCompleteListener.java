// Stand-in for GMS Tasks OnCompleteListener (com.google.android.gms.tasks.OnCompleteListener), compile-level only.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
