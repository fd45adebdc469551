// Stand-in for GMA ad request data (com.google.android.gms.ads.internal.client), compile-level only.
package adrequest;

public class AdRequestParcel {
}
