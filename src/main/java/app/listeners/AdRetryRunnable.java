/*
 * Runs later, for example from a Handler post, and its fixed mode decides what it does on the item
 * list activity. BannerAdListener reposts the activity's adRetryRunnable one minute after a banner
 * load fails.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.welrino.android.ItemListActivity;

/**
 * Mode 0 hides the ad row and the premium menu item. Any other mode requests the banner ad again.
 */
public final class AdRetryRunnable implements Runnable {
    public final int mode;
    public final ItemListActivity activity;

    public AdRetryRunnable(ItemListActivity itemListActivity, int mode) {
        this.mode = mode;
        this.activity = itemListActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                activity.adLayout.setVisibility(View.GONE);
                activity.hidePremiumMenuItem();
                return;
            }
            default: {
                // Marks a load as in progress. BannerAdListener sets the flag back to false on
                // both the loaded and the failed callback.
                activity.adsInitStarted = true;
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                // A plain request with no extra targeting, and a new one is built on every run.
                AdRequest adRequest = new AdRequest(requestBuilder);
                activity.adView.loadAd(adRequest);
                return;
            }
        }
    }
}
