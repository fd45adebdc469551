// Stand-in for UMP ConsentForm (com.google.android.ump.ConsentForm): shows a plain placeholder dialog.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public final class ConsentForm {
    /** The listener gets a null error once the dialog is dismissed. */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i("UserMessagingPlatform", "Showing the consent form placeholder");
        // UMP shows the loaded consent form, but this stub shows a plain dialog and passes a null
        // error on every dismissal.
        new AlertDialog.Builder(activity)
                .setTitle("Ads consent")
                .setMessage("Consent form")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }

    public interface OnConsentFormDismissedListener {
        /** The error is null when the form closed normally or was not needed. */
        void onConsentFormDismissed(FormError error);
    }
}
