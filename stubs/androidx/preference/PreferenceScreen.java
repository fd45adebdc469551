// Stand-in for AndroidX PreferenceScreen (androidx.preference.PreferenceScreen), wrapping android.preference.PreferenceScreen.
package androidx.preference;

public class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(android.preference.PreferenceScreen platform) {
        super(platform);
    }

    public static PreferenceScreen of(android.preference.PreferenceScreen platform) {
        return (PreferenceScreen) wrap(platform);
    }
}
