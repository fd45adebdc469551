/*
 * Connects to the billing client, grants the premium product when a matching purchase is found,
 * and reports each purchase outcome to Firebase Analytics. The constructor builds the client and
 * then schedules a BillingTask in mode 0 through runWhenReady. That task queries product details
 * and the owned purchases. Purchases reported to onPurchasesUpdated, and those found by
 * PurchaseQueryListener, both go through isPremiumPurchase before the activity is switched to
 * premium. Matching purchases marked unacknowledged are passed to consumeAsync with the shared
 * acknowledgeListener.
 */
package app.billing;

import androidx.appcompat.app.AlertDialog;
import app.billingclient.BillingClient;
import app.billingclient.BillingClientExtended;
import app.billingclient.BillingResult;
import app.builder.BillingClientBuilder;
import app.details.QueryPurchasesCallback;
import androidx.appcompat.app.AlertController;
import app.pairs.ReplacementPair;
import app.pending.PendingPurchasesOption;
import app.purchase.ConsumeParams;
import app.query.QueryProductDetailsParams;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.measurement.bundle.AcknowledgePurchaseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingManager {
    /**
     * BillingTask and PurchaseQueryListener send their queries, consume calls and billing flow
     * through this client.
     */
    public final BillingClient billingClient;
    /**
     * Used to get Firebase Analytics instances, and it is the activity BillingTask launches the
     * billing flow on.
     */
    public final ItemListActivity activity;
    /**
     * BillingTask's purchase flow reads the entry stored under welrino_premium. A missing entry
     * makes that flow throw 'SKU cannot be null'.
     */
    public final HashMap skuDetailsMap = new HashMap();
    /**
     * Receives the premium state and the UI changes: setPremium, hiding the ads and the menu item,
     * and the success dialog.
     */
    public final ItemListActivity itemListActivity;
    /**
     * One listener instance is passed to every consumeAsync call, both here and in
     * PurchaseQueryListener.
     */
    public final AcknowledgePurchaseListener acknowledgeListener = new AcknowledgePurchaseListener(this);

    static {
        HashMap hash = new HashMap();
        hash.put("inapp", Arrays.asList(new String[]{"welrino_premium"}));
    }

    public BillingManager(ItemListActivity context, ItemListActivity itemListActivity) {
        this.activity = context;
        BillingClientBuilder builder = new BillingClientBuilder(context);
        builder.listener = this;
        // Pending purchases must be non-null, otherwise the constructor throws before any client
        // is created.
        builder.pendingPurchases = new PendingPurchasesOption(19);
        if (((BillingManager) (Object) builder.listener) == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else if (((PendingPurchasesOption)builder.pendingPurchases) != null) {
            ((PendingPurchasesOption)builder.pendingPurchases).getClass();
            if (((BillingManager) (Object) builder.listener) == null) {
                this.billingClient = builder.useExtendedClient() ? new BillingClientExtended((PendingPurchasesOption)builder.pendingPurchases, context) : new BillingClient((PendingPurchasesOption)builder.pendingPurchases, context);
            } else {
                // The client is built with this manager, which provides onPurchasesUpdated, as its
                // listener argument.
                this.billingClient = builder.useExtendedClient() ? new BillingClientExtended((PendingPurchasesOption)builder.pendingPurchases, context, (BillingManager) (Object) builder.listener) : new BillingClient((PendingPurchasesOption)builder.pendingPurchases, context, (BillingManager) (Object) builder.listener);
            }
            // Assigned before the startup task is scheduled, because runWhenReady runs that task
            // synchronously when the client is already ready, and the purchase listener reads
            // itemListActivity.
            this.itemListActivity = itemListActivity;
            runWhenReady(new BillingTask(this, 0));
        } else {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
    }

    /**
     * Runs the task on the calling thread when the client is connected. Otherwise it hands the
     * task to startConnection, wrapped in a ReplacementPair together with this manager.
     */
    public final void runWhenReady(Runnable runnable) {
        BillingClient client = this.billingClient;
        if (client.isReady()) {
            runnable.run();
        } else {
            client.startConnection(new ReplacementPair(this, runnable, 28, false));
        }
    }

    /**
     * Requests product details for the single id welrino_premium, and the answer goes to a
     * QueryPurchasesCallback bound to this manager. BillingTask calls it directly in modes 0 and
     * 1.
     */
    public static void queryPurchases(BillingManager billingManager) {
        billingManager.getClass();
        ArrayList skuList = new ArrayList();
        skuList.add("welrino_premium");
        ArrayList products = new ArrayList(skuList);
        Object params = new QueryProductDetailsParams(17);
        ((QueryProductDetailsParams)params).productIds = products;
        QueryPurchasesCallback queryListener = new QueryPurchasesCallback(billingManager);
        BillingClient client = billingManager.billingClient;
        client.queryProductDetails((QueryProductDetailsParams)params, queryListener);
    }

    /**
     * Returns TRUE only when H1_2.A accepts the purchase's a and b fields and the JSON in c lists
     * welrino_premium among its product ids. An IOException thrown by that check counts as a
     * failure.
     */
    public static Boolean isPremiumPurchase(Purchase purchase) {
        String cand = purchase.a;

        boolean verified;

        String pu = purchase.b;
        boolean result = false;
        try {
            result = H1_2.A(cand, pu);
        } catch (IOException iOException) {
        }
        verified = result;

        if (!verified) {
            return Boolean.FALSE;
        }
        boolean purchaseHasPremium = false;
        ArrayList ids = new ArrayList();
        JSONObject raw = purchase.c;
        // A productIds key takes precedence, and productId is read only when that key is absent.
        // For example, {"productId":"welrino_premium"} gives ids [welrino_premium] and TRUE, while
        // a productIds value that is not an array gives an empty list and FALSE.
        if (raw.has("productIds")) {
            JSONArray idraw = raw.optJSONArray("productIds");
            if (idraw != null) {
                for (int i = 0; i < idraw.length(); ++i) {
                    ids.add(idraw.optString(i));
                }
            }
        } else if (raw.has("productId")) {
            ids.add(raw.optString("productId"));
        }
        if (ids.contains("welrino_premium")) {
            purchaseHasPremium = true;
        }


        if (purchaseHasPremium) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Response code 0 with a non-null list processes the purchases. Codes 1 and 7 are logged as
     * purchasecanceled and purchaseowned. Any other code is logged as purchasenotproc, with the
     * code appended to the device string.
     */
    public final void onPurchasesUpdated(BillingResult result, List list) {
        ItemListActivity activity = this.activity;
        ItemListActivity listActivity = this.itemListActivity;

        if (result.responseCode == 0 && list != null) {
            // Purchases that fail isPremiumPurchase are logged as purchasenotverify and the loop
            // continues. The first one that passes is handled and then the method returns, so
            // later entries in the list are never examined.
            for (Purchase purchase : (List<Purchase>) list) {
                boolean verified = BillingManager.isPremiumPurchase(purchase);

                if (!verified) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Build.BRAND + "|" + Build.MODEL);
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "purchasenotverify");
                    FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                } else {
                    // Skip purchases whose purchaseState is 4
                    JSONObject raw = purchase.c;
                    // A missing purchaseState defaults to 1, so such a purchase is processed.
                    if (raw.optInt("purchaseState", 1) != 4) {
                        // A missing acknowledged flag defaults to true, so only purchases
                        // explicitly marked unacknowledged are consumed. The premium grant below
                        // happens in both cases.
                        if (!raw.optBoolean("acknowledged", true)) {
                            // Prefers the token key and falls back to purchaseToken.
                            String token = raw.optString("token", raw.optString("purchaseToken"));
                            if (token != null) {
                                ConsumeParams consumeParams = new ConsumeParams();
                                consumeParams.purchaseToken = token;
                                billingClient.consumeAsync(consumeParams, acknowledgeListener);
                            } else {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                        }

                        // Show alert success
                        ItemListActivity itemListActivity = (ItemListActivity) listActivity;
                        // Premium is granted before the dialog is built, so a failure in the
                        // dialog code still leaves the premium state, ads and menu updated.
                        itemListActivity.setPremium(true);

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Build.BRAND + "|" + Build.MODEL);
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "purchasepremium");
                        itemListActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                        // 8 is View.GONE, so the ad layout no longer takes up space.
                        itemListActivity.adLayout.setVisibility(8);

                        itemListActivity.hidePremiumMenuItem();

                        try {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(itemListActivity);
                            alertDialogBuilder.setTitle(2131951773);
                            alertDialogBuilder.setMessage(2131951772);
                            alertDialogBuilder.setPositiveButton(android.R.string.ok, new app.support.DialogCloseListener(13));
                            AlertController.AlertParams p = (AlertController.AlertParams) alertDialogBuilder.P;
                            p.iconId = android.R.drawable.ic_dialog_alert;
                            alertDialogBuilder.show();
                        } catch (Exception e) {
                            // Any exception while building or showing the dialog is caught here.
                            // It is logged and reported as purchasealertcrush, with the message as
                            // the item id, instead of propagating.
                            Log.i("kuku", "except=" + e.getMessage());
                            Bundle ex2 = new Bundle();
                            ex2.putString(FirebaseAnalytics.Param.ITEM_ID, e.getMessage());
                            ex2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "purchasealertcrush");
                            itemListActivity.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, ex2);
                        }
                    }
                    return;
                }
            }
        } else if (result.responseCode == 1) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Build.BRAND + "|" + Build.MODEL);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "purchasecanceled");
            FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } else if (result.responseCode == 7) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Build.BRAND + "|" + Build.MODEL);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "purchaseowned");
            FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Build.BRAND + "|" + Build.MODEL + " " + result.responseCode);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "purchasenotproc");
            FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

}
