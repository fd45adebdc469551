// Stand-in for UMP ConsentInformation.OnConsentInfoUpdateSuccessListener (com.google.android.ump.ConsentInformation).
package V2;

public interface c_2 {
    void e();
}
