/*
 * Last step of the consent flow. It logs any form error to analytics and logcat, then starts ads
 * on the activity if the consent controller allows requests. The error is only reported: ads still
 * start whenever the controller allows them, whether or not there was an error.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;

public final class ConsentLoadCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final ItemListActivity activity;

    public ConsentLoadCallback(ItemListActivity itemListActivity) {
        this.activity = itemListActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // Null means a clean dismissal or the direct call from ConsentFlowHandler, so nothing is
        // logged.
        if (error != null) {
            String message = error.getMessage();
            Bundle bundle = new Bundle();
            int code = error.getErrorCode();
            bundle.putString("item_id", "concent load but error=" + code);
            bundle.putString("content_type", "ads");
            FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            Log.w("kuku", "concent load but error=" + code + ": " + message);
        }
        // This check is the only way this class reaches initAds. If requests are not allowed, the
        // method ends without any further action.
        if (activity.consentController.canRequestAds()) {
            Log.i("kuku", "canrequest1");
            activity.initAds();
        }
    }
}
