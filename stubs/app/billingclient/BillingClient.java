// Stand-in for Play Billing BillingClient (com.android.billingclient.api.BillingClientImpl): answers unpaid.
package app.billingclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.billing.BillingManager;
import app.details.QueryPurchasesCallback;
import app.measurement.bundle.AcknowledgePurchaseListener;
import app.pairs.ReplacementPair;
import app.pending.PendingPurchasesOption;
import app.purchase.ConsumeParams;
import app.query.QueryProductDetailsParams;

/**
 * No store is reached. Setup succeeds, each product id gets a price, no purchase is owned and a
 * launched purchase ends USER_CANCELED. Every callback runs on the main thread.
 */
public class BillingClient {
    /**
     * TEST HOOK, null (off) by default and never set by the app: a test may put a purchase here,
     * and launchBillingFlow then reports it as bought (OK) instead of cancelled.
     */
    public static Purchase testHookPurchase;

    public final Context context;
    public final BillingManager listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public BillingClient(PendingPurchasesOption pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    public BillingClient(PendingPurchasesOption pendingPurchases, Context context, BillingManager listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(ReplacementPair stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(0));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Reports each requested id as an in-app product with a price. */
    public void queryProductDetails(QueryProductDetailsParams params, QueryPurchasesCallback callback) {
        ArrayList details = new ArrayList();
        try {
            for (Object id : params.productIds) {
                // Every id, even one the store does not know, gets the same fixed price and title;
                // the real client returns only products set up in the store.
                details.add(new SkuDetails(new JSONObject().put("productId", id).put("type", "inapp")
                        .put("price", "$1.99").put("price_amount_micros", 1990000L).put("price_currency_code", "USD")
                        .put("title", "Premium").put("packageName", context.getPackageName())));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> callback.onSkuDetailsResponse(new BillingResult(0), details));
    }

    public void consumeAsync(ConsumeParams params, AcknowledgePurchaseListener listener) {
        // Every token is reported consumed without a check; the real client answers an unowned
        // purchase with an error code.
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(0), params.purchaseToken));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParamsBuilder params) {
        Purchase purchase = testHookPurchase;
        Log.i("BillingClient", purchase == null ? "Purchase flow: cancelled" : "Purchase flow: test hook purchase");
        mainHandler.post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(new BillingResult(1), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(0), Collections.singletonList(purchase));
            }
        });
        // OK only means the result was posted; the real client returns OK once its purchase screen
        // opens, and both report the outcome through onPurchasesUpdated.
        return new BillingResult(0);
    }

    public void logResult(int reason, int operation, BillingResult result) {
        Log.d("BillingClient", "result " + result.responseCode + " (reason " + reason + ", operation " + operation + ")");
    }

    /** Runs the task on the executor; the timeout runnable runs instead if it is not done in time. */
    public static Future runAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, Executor executor) {
        FutureTask future = new FutureTask(task);
        executor.execute(future);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    public Handler getTimeoutHandler() {
        return mainHandler;
    }

    /** Runs on the main looper, so the query listener is called on the main thread. */
    public Executor getExecutor() {
        return mainHandler::post;
    }

    public BillingResult getCurrentResult() {
        return ready ? new BillingResult(0) : BillingResults.NOT_READY;
    }
}
