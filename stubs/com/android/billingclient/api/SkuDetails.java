// Stand-in for Play Billing SkuDetails (com.android.billingclient.api.SkuDetails).
package com.android.billingclient.api;

import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    /**
     * Takes parsed JSON; the real constructor takes a String and throws JSONException.
     */
    public SkuDetails(JSONObject json) {
        this.b = json;
    }

    /** getType() */
    public String a() {
        return b.optString("type");
    }
}
