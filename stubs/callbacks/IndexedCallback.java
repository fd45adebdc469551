// Stand-in for the UMP retry-request success listener (com.google.android.ump internal).
package callbacks;

import com.google.android.ump.ConsentInformation;

import consent.ConsentController;

public final class IndexedCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentController status;
    public final int kind;

    public IndexedCallback(ConsentController status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        status.setRetryInProgress(false);
    }
}
