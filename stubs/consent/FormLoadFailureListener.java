// Stand-in for the UMP form-load failure listener (com.google.android.ump internal).
package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public class FormLoadFailureListener {
    public final Object callback;
    public final int kind;

    public FormLoadFailureListener(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /** The form failed to load: the callback gets the error. */
    public void onConsentFormLoadFailure(FormError error) {
        ((ConsentForm.OnConsentFormDismissedListener) callback).onConsentFormDismissed(error);
    }
}
