package app.listeners;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;

/**
 * Switches between the banner and the house ad image, and schedules retries after failures.
 */
public final class BannerAdListener extends u1.b_2 {
    public final ItemListActivity activity;

    public BannerAdListener(ItemListActivity itemListActivity) {
        this.activity = itemListActivity;
    }

    @Override // u1.b_2
    public final void a() {
    }

    @Override // u1.b_2
    public final void b(u1.i error) {
        ItemListActivity itemListActivity = this.activity;
        itemListActivity.adLoading = false;
        String message = "adfailed=" + error.toString();
        // Analytics gets at most 98 characters. A 150-character message keeps its first 98, and a
        // shorter one is kept whole.
        String substring = message.substring(0, Math.min(98, message.length()));
        Bundle bundle = new Bundle();
        bundle.putString("item_id", substring);
        bundle.putString("content_type", "ads");
        FirebaseAnalytics.getInstance(itemListActivity).a(bundle);
        // After any ad has loaded, or while ads are hidden, a failure changes no views and
        // schedules no retry.
        if (itemListActivity.adLoaded || itemListActivity.adsHidden) {
            return;
        }
        itemListActivity.adView.setVisibility(8);
        itemListActivity.houseAdImage.setImageResource(b4.b_2.f());
        itemListActivity.houseAdImage.setVisibility(0);
        // Removing the pending retry first keeps at most one queued. Each failure restarts the
        // full 60,000 ms (one minute) wait.
        itemListActivity.handler.removeCallbacks(itemListActivity.adRetryRunnable);
        boolean enabled = DeviceFlags.enabled;
        itemListActivity.handler.postDelayed(itemListActivity.adRetryRunnable, 60000);
    }

    /**
     * Setting adLoaded makes later failures keep the banner instead of swapping back to the house
     * ad.
     */
    @Override // u1.b_2
    public final void h() {
        ItemListActivity itemListActivity = this.activity;
        itemListActivity.adLoading = false;
        itemListActivity.adLoaded = true;
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "adloaded");
        bundle.putString("content_type", "ads");
        FirebaseAnalytics.getInstance(itemListActivity).a(bundle);
        itemListActivity.houseAdImage.setVisibility(8);
        itemListActivity.adView.setVisibility(0);
    }

    @Override // u1.b_2
    public final void i() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "adopened");
        bundle.putString("content_type", "ads");
        FirebaseAnalytics.getInstance(this.activity).a(bundle);
    }
}
