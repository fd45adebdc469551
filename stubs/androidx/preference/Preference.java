// Stand-in for AndroidX Preference (androidx.preference.Preference), wrapping a framework android.preference.Preference.
package androidx.preference;

public class Preference {
    private static long nextId;
    /** The framework preference shown and stored for this one. */
    public final android.preference.Preference platform;
    /** mParentGroup */
    public PreferenceGroup Y;
    /** mKey */
    public String B;
    /** mId */
    public long t;

    public Preference(android.preference.Preference platform) {
        this.platform = platform;
        B = platform.getKey();
        t = nextId++;
    }

    /** onPrepareForRemoval / onDetached: the wrapper holds nothing to release. */
    public void x() {
    }

    /** setEnabled */
    public void t(boolean enabled) {
        platform.setEnabled(enabled);
    }
}
