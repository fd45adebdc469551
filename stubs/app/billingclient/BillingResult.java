// Stand-in for Play Billing BillingResult (com.android.billingclient.api.BillingResult).
package app.billingclient;

/**
 * Unlike the real result, there is no debug message.
 */
public final class BillingResult {
    /** 0 OK, 1 USER_CANCELED, 7 ITEM_ALREADY_OWNED, negative codes are service errors. */
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
