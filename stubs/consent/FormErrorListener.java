// Stand-in for UMP ConsentForm.OnConsentFormDismissedListener (com.google.android.ump.ConsentForm).
package consent;

import com.google.android.ump.FormError;

public interface FormErrorListener {
    /** The error is null when the form closed normally or was not needed. */
    void onFormError(FormError error);
}
