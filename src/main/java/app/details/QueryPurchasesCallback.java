/*
 * Writes each product detail that a details query answers into the skuDetailsMap of the
 * BillingManager given at construction. Each detail is keyed by the productId value read from it.
 */
package app.details;

import app.billing.BillingManager;
import app.billingclient.BillingResult;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Receives the product details that BillingManager.queryPurchases asks for and keeps them in
 * skuDetailsMap by product id.
 */
public final class QueryPurchasesCallback {
    public final BillingManager billingManager;

    public QueryPurchasesCallback(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    /**
     * An error or an empty list leaves the map as it is.
     */
    public final void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        // A response code other than 0 means the query failed, and a null list is treated the same
        // way, so the map changes only after a successful answer.
        if (result.responseCode != 0 || skuDetailsList == null) {
            return;
        }
        for (Object item : skuDetailsList) {
            // Each element is cast to SkuDetails, so a list holding anything else throws
            // ClassCastException partway through, after the earlier items were already stored.
            SkuDetails sku = (SkuDetails) item;
            billingManager.skuDetailsMap.put(sku.b.optString("productId"), sku);
        }
    }
}
