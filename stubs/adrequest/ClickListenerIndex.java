// Stand-in for GMA AdRequest (com.google.android.gms.ads.AdRequest).
package adrequest;

import adbuilder.AdRequestBuilder;

public class ClickListenerIndex {
    public final AdRequestBuilder builder;

    public ClickListenerIndex(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
