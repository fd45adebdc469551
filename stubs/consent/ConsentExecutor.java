// Stand-in for the UMP request executor (com.google.android.ump internal).
package consent;

import java.util.concurrent.Executor;

/** The stand-in's requests do no I/O, so they run on the main looper, where UMP reports results. */
public final class ConsentExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        ConsentThreads.mainHandler.post(task);
    }
}
