/*
 * Handles banner ad events for the item list activity. Every callback except clicks logs a
 * SELECT_CONTENT analytics event with content_type "ads", and both load callbacks clear
 * adsInitStarted. A failure that comes before any banner has loaded, for a non-premium user, hides
 * the banner view, shows a local image in its place and schedules a retry on the activity's
 * handler. A successful load hides that image, shows the banner and sets adRestartPending.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;

public final class BannerAdListener extends AdListener {
    public final ItemListActivity activity;

    public BannerAdListener(ItemListActivity itemListActivity) {
        this.activity = itemListActivity;
    }

    /**
     * Clicks need no handling here. Opens are logged in onAdOpened.
     */
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        activity.adsInitStarted = false;
        String message = "adfailed=" + error.toString();
        // Keeps the value within the 100-character limit that Firebase Analytics puts on parameter
        // values. For example, a 150-character message keeps its first 98 characters, and a
        // 40-character one is kept whole.
        String shortMessage = message.substring(0, Math.min(98, message.length()));
        Bundle bundle = new Bundle();
        bundle.putString("item_id", shortMessage);
        bundle.putString("content_type", "ads");
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // Once a banner has loaded, or the user is premium, a failure is only logged, and the view
        // state and retry schedule stay as they are.
        if (activity.adRestartPending || activity.premium) {
            return;
        }
        activity.adView.setVisibility(View.GONE);
        activity.adImage.setImageResource(variants.VariantSelector.iconRes());
        activity.adImage.setVisibility(View.VISIBLE);
        // Removing before posting leaves at most one pending retry, so repeated failures do not
        // stack callbacks. The retry runs 60000 ms, one minute, later.
        activity.adHandler.removeCallbacks(activity.adRetryRunnable);
        activity.adHandler.postDelayed(activity.adRetryRunnable, 60000);
    }

    /**
     * Setting adRestartPending makes later failures keep the banner instead of swapping back to the house
     * ad.
     */
    @Override
    public final void onAdLoaded() {
        activity.adsInitStarted = false;
        activity.adRestartPending = true;
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "adloaded");
        bundle.putString("content_type", "ads");
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // Hides the fallback image so only the real banner stays visible.
        activity.adImage.setVisibility(View.GONE);
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "adopened");
        bundle.putString("content_type", "ads");
        FirebaseAnalytics.getInstance(this.activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
