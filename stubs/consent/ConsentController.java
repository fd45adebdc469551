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
    public final ConsentComponent component;
    public final ConsentService formLoader;

    public ConsentController(ConsentComponent component, ConsentService formLoader) {
        this.component = component;
        this.formLoader = formLoader;
    }

    public boolean canRequestAds() {
        // Always true here, whereas UMP answers from the stored consent status.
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
