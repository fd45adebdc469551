// Stand-in for GMS TaskExecutors (com.google.android.gms.tasks.TaskExecutors), compile-level only.
package tasks;

import executor.InlineExecutor;

public final class ExecutorHolder {
    public static final InlineExecutor inline = new InlineExecutor();
}
