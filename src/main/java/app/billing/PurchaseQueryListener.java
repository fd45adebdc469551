/*
 * Receives the result of BillingTask's owned-purchases query and sets the activity's premium state
 * from it. A purchase counts as premium if it passes BillingManager.isPremiumPurchase and its
 * purchaseState is not 4. Counted purchases marked unacknowledged are passed to consumeAsync
 * first. Any counted purchase turns premium on and runs AdRetryRunnable on the UI thread;
 * otherwise premium is turned off.
 */
package app.billing;

import app.billingclient.BillingResult;
import app.callbacks.PurchasesResponseListener;
import app.purchase.ConsumeParams;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.welrino.android.ItemListActivity;

import java.util.List;

import org.json.JSONObject;

import app.listeners.AdRetryRunnable;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    /**
     * Must be a BillingTask, since it is cast on every callback.
     */
    public final Object task;

    public PurchaseQueryListener(Object x0) {
        this.task = x0;
    }

    @Override
    public void onPurchasesQueried(BillingResult result, List purchases) {
        BillingTask purchaseTask = (BillingTask)(this.task);
        // A failed query leaves the premium state untouched rather than switching it off.
        if ((purchaseTask.billingManager).billingClient == null || result.responseCode != 0) {
            Log.w("kuku", "Billing client was null or result code (" + result.responseCode + ") was bad - quitting");
            return;
        }

        boolean premiumPurchased = false;
        // One qualifying purchase is enough. An empty list leaves premiumPurchased false, so
        // premium is switched off below.
        for (Object purchaseObj : purchases) {
            Purchase purchase = (Purchase) purchaseObj;
            // Skip purchases whose purchaseState is 4
            if (BillingManager.isPremiumPurchase(purchase)) {
                JSONObject raw = purchase.c;
                if (raw.optInt("purchaseState", 1) != 4) {
                    // As in BillingManager.onPurchasesUpdated, missing acknowledged and
                    // purchaseState keys default to true and 1.
                    if (!raw.optBoolean("acknowledged", true)) {
                        String token = raw.optString("token", raw.optString("purchaseToken"));
                        if (token != null) {
                            ConsumeParams consumeParams = new ConsumeParams();
                            consumeParams.purchaseToken = token;
                            (purchaseTask.billingManager).billingClient.consumeAsync(consumeParams, (purchaseTask.billingManager).acknowledgeListener);
                            premiumPurchased = true;
                        } else {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    } else {
                        premiumPurchased = true;
                    }
                }
            }
        }

        ItemListActivity activity = (purchaseTask.billingManager).itemListActivity;
        activity.getClass();

        if (premiumPurchased) {
            activity.setPremium(true);
            // runOnUiThread runs the task immediately when already on the UI thread, and otherwise
            // posts it there.
            activity.runOnUiThread(new AdRetryRunnable(activity, 0));
        } else {
            activity.setPremium(false);
        }
    }

}
