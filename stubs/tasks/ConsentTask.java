// Stand-in for the UMP consent info update request (com.google.android.ump internal): the update succeeds.
package tasks;

import android.app.Activity;
import android.util.Log;

import consent.ConsentSdk;
import params.ConsentParams;

public final class ConsentTask implements Runnable {
    public final ConsentSdk sdk;
    public final Activity activity;
    public final ConsentParams params;
    public final V2.c_2 onSuccess;
    public final V2.b_2 onFailure;
    public final int kind;

    public ConsentTask(ConsentSdk sdk, Activity activity, ConsentParams params, V2.c_2 onSuccess, V2.b_2 onFailure, int kind, boolean unused) {
        this.sdk = sdk;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("UserMessagingPlatform", "Consent info updated: ads may be requested");
        onSuccess.e();
    }
}
