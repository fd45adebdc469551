// Stand-in for Play Billing PendingPurchasesParams (com.android.billingclient.api.PendingPurchasesParams).
package app.pending;

public final class PendingPurchasesOption {
    public final int kind;

    public PendingPurchasesOption(int kind) {
        this.kind = kind;
    }
}
