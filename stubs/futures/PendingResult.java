// Stand-in for a GMA listenable future (com.google.android.gms.internal.ads), compile-level only.
package futures;

public class PendingResult {
}
