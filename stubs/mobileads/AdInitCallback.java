// Stand-in for GMA's initialization listener (com.google.android.gms.ads.internal.client).
package mobileads;

public final class AdInitCallback {
    public final MobileAdsSettings settings;
    public final int kind;

    public AdInitCallback(MobileAdsSettings settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }
}
