// Stand-in for the UMP ConsentInformation implementation (com.google.android.ump internal): ads may be requested.
package consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentController extends ConsentInformation {
    public final Object lock = new Object();
    /** consentInfoUpdateHasBeenCalled */
    public boolean updateCalled;
    public boolean retryInProgress;
    public ConsentRequestParameters requestParams;
    public final ConsentSdk sdk;
    public final ConsentService formLoader;

    public ConsentController(ConsentSdk sdk, ConsentService formLoader) {
        this.sdk = sdk;
        this.formLoader = formLoader;
    }

    public boolean canRequestAds() {
        return true;
    }

    public boolean isUpdateCalled() {
        synchronized (lock) {
            return updateCalled;
        }
    }

    public void setRetryInProgress(boolean inProgress) {
        synchronized (lock) {
            retryInProgress = inProgress;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }
}
