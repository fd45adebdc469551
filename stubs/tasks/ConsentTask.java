// Stand-in for the UMP consent info update request (com.google.android.ump internal): the update succeeds.
package tasks;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentComponent;

public final class ConsentTask implements Runnable {
    public final ConsentComponent component;
    public final Activity activity;
    public final ConsentRequestParameters params;
    public final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;
    public final ConsentInformation.OnConsentInfoUpdateFailureListener onFailure;
    public final int kind;

    public ConsentTask(ConsentComponent component, Activity activity, ConsentRequestParameters params, ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess, ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int kind, boolean unused) {
        this.component = component;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("UserMessagingPlatform", "Consent info updated: ads may be requested");
        // UMP fetches consent info over the network and may call onFailure; this stub always
        // reports success and ignores params.
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
