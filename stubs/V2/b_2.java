// Stand-in for UMP ConsentInformation.OnConsentInfoUpdateFailureListener (com.google.android.ump.ConsentInformation).
package V2;

import com.google.android.ump.FormError;

public interface b_2 {
    void s(FormError error);
}
