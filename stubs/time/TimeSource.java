// Stand-in for GMS Clock (com.google.android.gms.common.util.Clock), compile-level only.
package time;

public interface TimeSource {
}
