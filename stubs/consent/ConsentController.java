// Stand-in for UMP ConsentInformation (com.google.android.ump internal): ads may be requested.
package consent;

import params.ConsentParams;

public final class ConsentController extends i2.M_2 {
    public final Object lock = new Object();
    /** consentInfoUpdateHasBeenCalled */
    public boolean requestInProgress;
    public boolean retryInProgress;
    public ConsentParams requestParams;
    public final ConsentSdk sdk;
    public final ConsentService formLoader;

    public ConsentController(ConsentSdk sdk, ConsentService formLoader) {
        this.sdk = sdk;
        this.formLoader = formLoader;
    }

    /** canRequestAds() */
    public boolean isRequired() {
        return true;
    }

    public boolean isUpdateCalled() {
        synchronized (lock) {
            return requestInProgress;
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
