package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.welrino.android.ItemListActivity;

/**
 * activity.interstitialAd always holds the last loaded ad. A load failure resets it to null, so
 * null means no ad is ready.
 */
public final class InterstitialAdListener extends F1.b_2 {
    public final ItemListActivity activity;

    public InterstitialAdListener(ItemListActivity itemListActivity) {
        this.activity = itemListActivity;
    }

    @Override // F1.b_2
    public final void a(LoadAdError error) {
        ItemListActivity itemListActivity = this.activity;
        Log.d("kuku", error.toString());
        itemListActivity.interstitialAd = null;
    }

    @Override // F1.b_2
    public final void b(Object ad) {
        ItemListActivity itemListActivity = this.activity;
        itemListActivity.interstitialAd = (interstitial.InterstitialAd) ad;
        Log.i("kuku", "onAdLoaded");
    }
}
