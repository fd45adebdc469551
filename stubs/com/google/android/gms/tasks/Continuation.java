// Stand-in for GMS Tasks Continuation (com.google.android.gms.tasks.Continuation), compile-level only.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
