// Stand-in for Play Billing's canned results (com.android.billingclient.api internal).
package app.billingclient;

public final class BillingResults {
    /** SERVICE_DISCONNECTED */
    public static final BillingResult NOT_READY = new BillingResult(-1);
    /** DEVELOPER_ERROR */
    public static final BillingResult INVALID_PRODUCT_TYPE = new BillingResult(5);
}
