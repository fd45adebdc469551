// Stand-in for UMP ConsentInformation.OnConsentInfoUpdateFailureListener (com.google.android.ump.ConsentInformation).
package V2;

import errors.ConsentFormError;

public interface b_2 {
    void s(ConsentFormError error);
}
