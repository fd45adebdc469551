// Stand-in for Play Billing's query timeout runnable (com.android.billingclient.api internal).
package app.timeout;

import app.billingclient.BillingClient;
import app.billingclient.BillingResult;
import app.callbacks.PurchasesResponseListener;

import com.google.android.gms.internal.play_billing.P_2;

public final class TimeoutRunnable implements Runnable {
    public final BillingClient client;
    public final int kind;
    public final PurchasesResponseListener listener;

    public TimeoutRunnable(BillingClient client, int kind, PurchasesResponseListener listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        // SERVICE_TIMEOUT
        BillingResult result = new BillingResult(-3);
        client.logResult(24, 9, result);
        listener.onPurchasesQueried(result, P_2.v);
    }
}
