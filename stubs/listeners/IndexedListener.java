// Stand-in for the UMP retry-request failure listener (com.google.android.ump internal).
package listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentController;

public final class IndexedListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentController status;
    public final int kind;

    public IndexedListener(ConsentController status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        status.setRetryInProgress(false);
    }
}
