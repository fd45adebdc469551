// Stand-in for GMA AdRequest.Builder (com.google.android.gms.ads.AdRequest.Builder).
package adbuilder;

import mobileads.AdRequestFields;

public class AdRequestBuilder {
    /** A mobileads.AdRequestFields. */
    public final Object fields = new AdRequestFields();
}
