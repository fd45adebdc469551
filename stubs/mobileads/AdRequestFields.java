// Stand-in for GMA's ad request fields (com.google.android.gms.ads.internal.client).
package mobileads;

public class AdRequestFields {
    /** The request agent. */
    public String requestAgent;
}
