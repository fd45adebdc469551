// Stand-in for the GMS Tasks direct executor that TaskExecutors holds (com.google.android.gms.tasks), compile-level only.
package executor;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
