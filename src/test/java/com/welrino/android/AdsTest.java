/*
 * Robolectric tests of the ad flow on the list screen, reading ItemListActivity's ad fields and
 * views directly. Each test starts the activity in a different state. The first is a free user
 * with the consent path run to the end, and the second a free user whose looper is not idled, so
 * no banner has loaded. The third is a premium user, whose flag is written to the default
 * preferences before start. BannerAdListener is built by hand to simulate a failed banner load.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.listeners.BannerAdListener;
import androidx.preference.PreferenceManager;

/** Ads: consent, the banner, the interstitial after a save, the house ad, and none for premium users. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The application context, used to open the default preferences file by its name.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static boolean premiumItemVisible(ItemListActivity activity) {
        // Reads the premium entry from the drawer's real menu; the tests expect it visible for
        // free users and hidden for premium ones.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_premium).isVisible();
    }

    @Test
    public void freeUserGetsConsentThenTheBannerAndOneInterstitialAfterASave() {
        ItemListActivity activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        // ConsentLoadCallback logs this once the consent update has come back allowing ads.
        assertTrue(ShadowLog.getLogsForTag("kuku").stream().anyMatch(l -> l.msg.equals("canrequest1")));
        assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(View.GONE, activity.adImage.getVisibility());
        assertTrue(premiumItemVisible(activity));

        // Counts the dialogs shown so far, so the check below measures only the interstitial's own
        // dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        // Called twice, but only one more dialog may appear, so a loaded interstitial is shown
        // once and then used up.
        activity.showInterstitialAd();
        activity.showInterstitialAd();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aFailedBannerSwapsInTheHouseAdThatOpensTheStoreAndRetries() {
        // Not idled: the placeholder banner has not reported loaded yet.
        ItemListActivity activity = Robolectric.buildActivity(ItemListActivity.class).create().start().resume().get();
        // A hand-built listener with an empty error simulates the banner failing before any
        // success.
        new BannerAdListener(activity).onAdFailedToLoad(new LoadAdError());
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(View.VISIBLE, activity.adImage.getVisibility());
        // The failure also posts a retry on the ad handler; hasCallbacks checks that it is pending
        // without running it.
        assertTrue(activity.adHandler.hasCallbacks(activity.adRetryRunnable));

        // With the variant left at its default, the house ad opens the market page of the app
        // chosen by VariantSelector's last branch.
        activity.adImage.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.voicenotebook.prononce", store.getDataString());

        // Once a banner has loaded, a later failure leaves it in place.
        shadowOf(Looper.getMainLooper()).idle();
        new BannerAdListener(activity).onAdFailedToLoad(new LoadAdError());
        // Both views are checked, so the house image must also stay hidden.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(View.GONE, activity.adImage.getVisibility());
    }

    @Test
    public void premiumUserGetsNoConsentNoAdsAndNoPremiumItem() {
        // commit writes synchronously, so the flag is stored before the activity reads it at
        // start.
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).edit()
                .putBoolean("PREM_MODE", true).commit();
        ItemListActivity activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        assertEquals(View.GONE, activity.adLayout.getVisibility());
        assertFalse(premiumItemVisible(activity));
        // Null fields show that the consent and interstitial objects are not created at all for a
        // premium start, rather than only hidden.
        assertNull(activity.consentController);
        assertNull(activity.interstitialAd);
    }
}
