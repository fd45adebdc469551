// Stand-in for Play Billing PurchasesResponseListener (com.android.billingclient.api.PurchasesResponseListener).
package app.callbacks;

import java.util.List;

import app.billingclient.BillingResult;

public interface PurchasesResponseListener {
    void onPurchasesQueried(BillingResult result, List purchases);
}
