// Stand-in for GMS Tasks direct executor (com.google.android.gms.tasks.TaskExecutors), compile-level only.
package executor;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
