// Stand-in for GMA InterstitialAdLoadCallback (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
package F1;

public abstract class b_2 {
    /** onAdFailedToLoad */
    public void a(com.google.android.gms.ads.LoadAdError error) {
    }

    /** onAdLoaded(InterstitialAd) */
    public void b(Object ad) {
    }
}
