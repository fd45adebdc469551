// Stand-in for UMP ConsentInformation (com.google.android.ump.ConsentInformation); consent.ConsentController extends it.
package com.google.android.ump;

public class ConsentInformation {
    /** 3, OBTAINED. */
    public int getConsentStatus() {
        return 3;
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
