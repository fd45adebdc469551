// Stand-in for Play Billing's owned-purchases query worker (com.android.billingclient.api internal).
package app.support;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.billingclient.BillingClient;
import app.billingclient.BillingResult;
import app.callbacks.PurchasesResponseListener;

/** The stand-in store holds no purchase, so the listener always gets OK with an empty list. */
public final class ProductQueryTask implements Callable {
    public final BillingClient client;
    public final PurchasesResponseListener listener;
    public final int kind;

    public ProductQueryTask(BillingClient client, PurchasesResponseListener listener, int kind, boolean unused) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        listener.onPurchasesQueried(new BillingResult(0), new ArrayList());
        return null;
    }
}
