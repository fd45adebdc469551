// Stand-in for Play Billing BillingFlowParams (com.android.billingclient.api.BillingFlowParams).
package app.billingclient;

import java.util.ArrayList;
import java.util.List;

import app.response.ResponseListener;

/**
 * Only fields; no builder methods and no checks.
 */
public final class BillingFlowParamsBuilder {
    public boolean hasPackageName;
    public ResponseListener responseListener;
    public ArrayList skuDetailsList;
    public List productDetailsParamsList;
}
