/*
 * Listens for a consent form being dismissed and writes an info-level log entry only when the
 * dismissal carries a non-null error.
 */
package app.listeners;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Logs when a form error is reported.
 */
public final class FormErrorLogger implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.i("kuku", "form error");
        }
    }
}
