// Stand-in for Firebase measurement DMA consent settings (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class DmaConsent {
    public int source;
    public String serialized;

    public static DmaConsent parse(String text) {
        return new DmaConsent();
    }
}
