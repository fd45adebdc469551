/*
 * Runs one billing step chosen by mode. Mode 0 queries product details and then the owned in-app
 * purchases, mode 1 queries only product details, and any other value launches the purchase flow
 * for welrino_premium. BillingManager schedules it through runWhenReady. The purchase query still
 * checks readiness itself and reports a not-ready result. Results of the purchase query, including
 * each failure path shown here, are delivered to a PurchaseQueryListener, which updates the
 * premium state.
 */
package app.billing;

import app.billingclient.BillingClient;
import app.billingclient.BillingFlowParamsBuilder;
import app.billingclient.BillingResult;
import app.billingclient.BillingResults;
import app.response.ResponseListener;
import app.support.ProductQueryTask;
import app.timeout.TimeoutRunnable;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.gms.internal.play_billing.P_2;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.gms.internal.play_billing.y_2;

import java.util.ArrayList;

public final class BillingTask implements Runnable {
    /**
     * 0 or 1 selects a query; any other value launches the purchase flow.
     */
    public final int mode;
    public final BillingManager billingManager;

    public BillingTask(BillingManager billingManager, int i) {
        this.mode = i;
        this.billingManager = billingManager;
    }

    @Override
    public final void run() {
        BillingManager billingManager;
        switch (this.mode) {
            case 0:
                BillingManager.queryPurchases(this.billingManager);
                PurchaseQueryListener purchasesUpdatedListener = new PurchaseQueryListener(this);
                billingManager = this.billingManager;

                BillingClient billingClient = billingManager.billingClient;

                billingClient.getClass();
                // When the client is disconnected, NOT_READY and the P_2.v list go straight to the
                // listener, and nothing is queued.
                if (!billingClient.isReady()) {
                    BillingResult result = BillingResults.NOT_READY;
                    billingClient.logResult(2, 9, result);
                    y_2 s = B_2.s;
                    purchasesUpdatedListener.onPurchasesQueried(result, P_2.v);
                    return;
                } else if (TextUtils.isEmpty("inapp")) {
                    m0_2.f("BillingClient", "Please provide a valid product type.");
                    BillingResult result = BillingResults.INVALID_PRODUCT_TYPE;
                    billingClient.logResult(50, 9, result);
                    y_2 s = B_2.s;
                    purchasesUpdatedListener.onPurchasesQueried(result, P_2.v);
                    return;
                } else {
                    // Runs ProductQueryTask on the client's executor, with a 30000 ms (30 s)
                    // timeout handled by TimeoutRunnable. When runAsync returns null, the client's
                    // current result is reported to the listener instead.
                    if (BillingClient.runAsync(new ProductQueryTask(billingClient, purchasesUpdatedListener, 3, false), 30000L, new TimeoutRunnable(billingClient, 20, purchasesUpdatedListener), billingClient.getTimeoutHandler(), billingClient.getExecutor()) == null) {
                        BillingResult billingResult = billingClient.getCurrentResult();
                        billingClient.logResult(25, 9, billingResult);
                        y_2 s = B_2.s;
                        purchasesUpdatedListener.onPurchasesQueried(billingResult, P_2.v);
                    }
                    return;
                }
            case 1:
                BillingManager.queryPurchases(this.billingManager);
                return;
            default:
                billingManager = this.billingManager;
                // A missing map entry yields null here. The list then contains null, and the flow
                // stops with 'SKU cannot be null' instead of launching.
                SkuDetails productDetails = (SkuDetails) billingManager.skuDetailsMap.get("welrino_premium");
                ArrayList p = new ArrayList();
                p.add(productDetails);
                boolean isEmpty = p.isEmpty();
                if (isEmpty) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                } else if (isEmpty) {
                    throw null;
                } else if (!p.contains(null)) {
                    String packageName;
                    String type;

                    // A list with more than one entry must share one type and one package name. An
                    // entry of type play_pass_subs, or a first entry of that type, is exempt from
                    // both checks.
                    if (p.size() > 1) {
                        productDetails = (SkuDetails) p.get(0);
                        type = productDetails.a();
                        int i = p.size();
                        for (int i2 = 0; i2 < i; i2++) {
                            SkuDetails productDetail2 = (SkuDetails) p.get(i2);
                            if (!type.equals("play_pass_subs") && !productDetail2.a().equals("play_pass_subs") && !type.equals(productDetail2.a())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        packageName = productDetails.b.optString("packageName");
                        i = p.size();
                        for (int i2 = 0; i2 < i; i2++) {
                            productDetails = (SkuDetails)p.get(i2);
                            if (!type.equals("play_pass_subs") && !productDetails.a().equals("play_pass_subs") && !packageName.equals(productDetails.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }

                    BillingFlowParamsBuilder bf2 = new BillingFlowParamsBuilder();

                    // True when the first entry's packageName value is non-empty.
                    bf2.hasPackageName = !isEmpty && !((SkuDetails)p.get(0)).b.optString("packageName").isEmpty();

                    boolean preferOneTime1 = !TextUtils.isEmpty((CharSequence)null) || !TextUtils.isEmpty((CharSequence)null) ? true : false;
                    boolean preferOneTime2 = TextUtils.isEmpty((CharSequence)null) ? true : false;

                    if (preferOneTime1 && !preferOneTime2) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    } else {
                        bf2.responseListener = new ResponseListener(19);
                        // The builder gets a copy of the details list, and
                        // productDetailsParamsList is set to P_2.v.
                        bf2.skuDetailsList = new ArrayList(p);
                        y_2 s = B_2.s;
                        bf2.productDetailsParamsList = P_2.v;
                        // The flow is launched against billingManager.activity, the first argument
                        // of the BillingManager constructor.
                        billingManager.billingClient.launchBillingFlow(billingManager.activity, bf2);
                        return;
                    }
                } else {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
        }
    }

}
