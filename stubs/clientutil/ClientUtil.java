// Stand-in for GMA's client utilities (com.google.android.gms.ads.internal.util.client), compile-level only.
package clientutil;

public class ClientUtil {
}
