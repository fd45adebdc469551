// Stand-in for GMA's client utilities (com.google.android.gms.ads.internal.util.client.zzf), compile-level only.
package clientutil;

public class ClientUtil {
}
