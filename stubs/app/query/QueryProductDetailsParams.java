// Stand-in for Play Billing SkuDetailsParams (com.android.billingclient.api.SkuDetailsParams).
package app.query;

import java.util.List;

public final class QueryProductDetailsParams {
    public final int kind;
    public List productIds;

    public QueryProductDetailsParams(int kind) {
        this.kind = kind;
    }
}
