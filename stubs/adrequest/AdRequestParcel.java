// Stand-in for GMA ad request data (com.google.android.gms.ads.internal.client.zzdx), compile-level only.
package adrequest;

public class AdRequestParcel {
}
