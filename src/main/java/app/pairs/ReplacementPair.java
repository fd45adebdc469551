/*
 * Bundles a BillingManager, a task and a kind number. When billing setup reports code 0 the task
 * runs at once on the calling thread; any other code drops the task with no retry and no log.
 */
package app.pairs;

import app.billing.BillingManager;
import app.billingclient.BillingResult;

/**
 * Connection listener for BillingManager.runWhenReady. The task runs once setup finishes with
 * code 0. A later disconnect needs nothing here, since the next runWhenReady connects again.
 */
public final class ReplacementPair {
    public final int kind;
    public final BillingManager billingManager;
    public final Runnable task;

    public ReplacementPair(BillingManager billingManager, Runnable task, int kind, boolean unused) {
        this.kind = kind;
        this.billingManager = billingManager;
        this.task = task;
    }

    public final void onBillingSetupFinished(BillingResult result) {
        if (result.responseCode == 0) {
            task.run();
        }
    }
}
