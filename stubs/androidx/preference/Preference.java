// Stand-in for AndroidX Preference (androidx.preference.Preference), wrapping a framework android.preference.Preference.
package androidx.preference;

public class Preference {
    private static long nextId;
    /** The framework preference shown and stored for this one. */
    public final android.preference.Preference platform;
    public PreferenceGroup mParentGroup;
    public String mKey;
    public long mId;
    /** The adapter of the list the preference is shown in (its internal change listener). */
    public PreferenceGroupAdapter mListener;

    public Preference(android.preference.Preference platform) {
        this.platform = platform;
        mKey = platform.getKey();
        // AndroidX takes the id from its PreferenceManager's counter; here one static counter
        // serves every instance.
        mId = nextId++;
    }

    /** The wrapper holds nothing to release. */
    public void onPrepareForRemoval() {
    }

    /** The wrapper holds nothing to release. */
    public void onDetached() {
    }

    public void setEnabled(boolean enabled) {
        platform.setEnabled(enabled);
    }
}
