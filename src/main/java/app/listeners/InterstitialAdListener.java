/*
 * Keeps the outcome of an interstitial ad load on the activity: the loaded ad on success and null
 * on failure, with each outcome logged.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welrino.android.ItemListActivity;

public final class InterstitialAdListener extends InterstitialAdLoadCallback {
    public final ItemListActivity activity;

    public InterstitialAdListener(ItemListActivity itemListActivity) {
        this.activity = itemListActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("kuku", error.toString());
        // Clearing the field also drops any ad kept from an earlier load, so code that checks for
        // null sees no ad.
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        Log.i("kuku", "onAdLoaded");
    }
}
