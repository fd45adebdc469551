// Stand-in for GMS TaskExecutors (com.google.android.gms.tasks.TaskExecutors), compile-level only.
package com.google.android.gms.tasks;

import executor.InlineExecutor;

public final class TaskExecutors {
    public static final InlineExecutor inline = new InlineExecutor();
}
