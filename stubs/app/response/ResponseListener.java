// Stand-in for Play Billing BillingFlowParams.SubscriptionUpdateParams (com.android.billingclient.api).
package app.response;

public final class ResponseListener {
    public final int kind;

    public ResponseListener(int kind) {
        this.kind = kind;
    }
}
