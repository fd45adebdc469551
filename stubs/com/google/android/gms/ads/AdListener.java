// Stand-in for GMA AdListener (com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads;

/**
 * Lacks onAdClosed and onAdImpression, which the real AdListener has.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
