// Stand-in for UMP ConsentInformation (com.google.android.ump.ConsentInformation); consent.ConsentController extends it.
package i2;

public class M_2 {
    /** getConsentStatus(): 3, OBTAINED. */
    public int b() {
        return 3;
    }
}
