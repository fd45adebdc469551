// Stand-in for Play Billing's alternative client (com.android.billingclient.api.BillingClientImpl subclass).
package app.billingclient;

import android.content.Context;

import app.billing.BillingManager;
import app.pending.PendingPurchasesOption;

/**
 * Behaves exactly like BillingClient; nothing is added.
 */
public class BillingClientExtended extends BillingClient {
    public BillingClientExtended(PendingPurchasesOption pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }

    public BillingClientExtended(PendingPurchasesOption pendingPurchases, Context context, BillingManager listener) {
        super(pendingPurchases, context, listener);
    }
}
