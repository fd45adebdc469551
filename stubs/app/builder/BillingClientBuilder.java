// Stand-in for Play Billing BillingClient.Builder (com.android.billingclient.api.BillingClient.Builder).
package app.builder;

import android.content.Context;

public final class BillingClientBuilder {
    public final Context context;
    /** The purchases-updated listener. */
    public Object listener;
    public Object pendingPurchases;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    /**
     * Fixed false, whatever listener or options are set.
     */
    public boolean useExtendedClient() {
        return false;
    }
}
