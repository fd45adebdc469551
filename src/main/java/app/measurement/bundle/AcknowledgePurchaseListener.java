/*
 * Holds the BillingManager that created it; the consume callback writes only the response code,
 * where 0 means success, to the log under the tag kuku.
 */
package app.measurement.bundle;

import android.util.Log;

import app.billing.BillingManager;
import app.billingclient.BillingResult;

/**
 * Receives the result of consumeAsync for a premium purchase. The result is only logged.
 */
public final class AcknowledgePurchaseListener {
    public final BillingManager billingManager;

    public AcknowledgePurchaseListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public final void onConsumeResponse(BillingResult result, String purchaseToken) {
        Log.i("kuku", "consume result=" + result.responseCode);
    }
}
