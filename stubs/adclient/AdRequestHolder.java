// Stand-in for a GMA ad request holder (com.google.android.gms.ads.AdRequest), compile-level only.
package adclient;

public class AdRequestHolder {
    public Object request;
}
