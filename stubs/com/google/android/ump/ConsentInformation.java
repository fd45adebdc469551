// Stand-in for UMP ConsentInformation (com.google.android.ump.ConsentInformation); consent.ConsentController extends it.
package com.google.android.ump;

public class ConsentInformation {
    public int getConsentStatus() {
        // Fixed at OBTAINED here, whereas UMP returns the status stored from the last update.
        return ConsentStatus.OBTAINED;
    }

    public @interface ConsentStatus {
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
