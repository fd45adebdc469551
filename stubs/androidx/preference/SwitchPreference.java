// Stand-in for AndroidX SwitchPreference (androidx.preference.SwitchPreference), wrapping android.preference.SwitchPreference.
package androidx.preference;

public class SwitchPreference extends Preference {
    /**
     * Any framework TwoStatePreference becomes one of these, checkboxes included.
     */
    public SwitchPreference(android.preference.TwoStatePreference platform) {
        super(platform);
    }
}
