// Stand-in for GMA AdRequest (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

import mobileads.AdRequestFields;

public class AdRequest {
    public final Builder builder;
    /** The request data that BaseAdView hands to its controller, compile-level only. */
    public Object request;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    /** Stand-in for GMA AdRequest.Builder. */
    public static class Builder {
        /** A mobileads.AdRequestFields. */
        public final Object fields = new AdRequestFields();
    }
}
