// Stand-in for GMS Tasks Continuation returning a Task (com.google.android.gms.tasks.Continuation), compile-level only.
package helpers;

import tasks.AsyncResult;

public interface ChainStep {
    Object applyChained(AsyncResult result) throws Exception;
}
