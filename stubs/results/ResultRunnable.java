// Stand-in for the UMP runnable that reports a privacy options form error (com.google.android.ump internal).
package results;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ResultRunnable implements Runnable {
    public final ConsentForm.OnConsentFormDismissedListener listener;
    public final int kind;

    public ResultRunnable(ConsentForm.OnConsentFormDismissedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(kind, "Privacy options form not shown (" + kind + ")."));
    }
}
