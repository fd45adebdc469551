// Stand-in for Firebase measurement screen info (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

public class ScreenInfo {
    public long screenId;
    public String screenName;
    public String screenClass;
}
