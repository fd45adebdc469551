/*
 * Robolectric tests of the premium purchase flow on the list screen, using the app's BillingClient
 * and its static testHookPurchase. With no hook set, the store answers that nothing was bought;
 * with one, the given Purchase is reported. Results are read from activity.premium, the default
 * preferences and the analytics lines that ShadowLog captures. The hook is static, so it is
 * cleared after each test so it cannot reach the next one.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.billingclient.BillingClient;
import androidx.preference.PreferenceManager;

/** Premium: the store answers unpaid, the drawer's offer, and the signature check on a reported purchase. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences file the activity reads, opened by name.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);

    @After
    public void clearHook() {
        BillingClient.testHookPurchase = null;
    }

    private static MenuItem premiumItem(ItemListActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_premium);
    }

    /** Selects the drawer's premium item and answers its offer. */
    private static AlertDialog answerOffer(ItemListActivity activity, int button) {
        // Goes through the drawer handler, which shows the premium offer dialog.
        activity.onNavigationItemSelected(premiumItem(activity));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(button).performClick();
        // Idling lets the posted callbacks of the purchase flow finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return offer;
    }

    private static boolean logged(String contentType) {
        // Matches the content_type parameter of a logged analytics event.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("content_type=" + contentType));
    }

    @Test
    public void storeReportsNoPurchaseSoTheUserStaysFreeAndABuyComesBackCancelled() {
        // All four flags are set before start to show that a store reporting no purchase turns
        // each of them off again.
        prefs.edit().putBoolean("PREM_MODE", true).putBoolean("DARK_MODE", true).putBoolean("SCREEN_ON", true)
                .putBoolean("BLUETOOTH", true).commit();
        ItemListActivity activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        assertFalse(activity.premium);
        // The read defaults to true, so a missing key fails as well; each key must be stored as
        // false.
        for (String key : new String[]{"PREM_MODE", "DARK_MODE", "SCREEN_ON", "BLUETOOTH"}) assertFalse(key, prefs.getBoolean(key, true));

        // A yes starts a purchase, which the store answers as cancelled; both events must be
        // logged.
        answerOffer(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("gopremium"));
        assertTrue(logged("purchasecanceled"));
        assertFalse(activity.premium);
        assertFalse(prefs.getBoolean("PREM_MODE", true));

        // A no is logged under its own event.
        answerOffer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logged("nogopremium"));
    }

    @Test
    public void aReportedPurchaseFailsTheSignatureCheckAndGrantsNothing() throws Exception {
        ItemListActivity activity = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        // The signature does not verify against this purchase JSON, and the checks below require
        // the purchase to be rejected.
        BillingClient.testHookPurchase = new Purchase(
                "{\"productId\":\"welrino_premium\",\"purchaseState\":0,\"purchaseToken\":\"tok\"}", "c2lnbmF0dXJl");
        AlertDialog offer = answerOffer(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("purchasenotverify"));
        assertFalse(logged("purchasepremium"));
        assertFalse(activity.premium);
        assertFalse(prefs.getBoolean("PREM_MODE", false));
        assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
        assertTrue(premiumItem(activity).isVisible());
        // No further dialog appears after the rejection; the offer is still the latest one.
        assertSame(offer, ShadowDialog.getLatestDialog());
    }
}
