// Stand-in for Play Billing ConsumeParams (com.android.billingclient.api.ConsumeParams).
package app.purchase;

public final class ConsumeParams {
    public String purchaseToken;
}
