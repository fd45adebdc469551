// Stand-in for AndroidX PreferenceScreen (androidx.preference.PreferenceScreen), wrapping android.preference.PreferenceScreen.
package androidx.preference;

import prefs.PreferenceListAdapter;

public class PreferenceScreen extends PreferenceGroup {
    /** The adapter of the list the screen is bound to. */
    public PreferenceListAdapter W;

    public PreferenceScreen(android.preference.PreferenceScreen platform) {
        super(platform);
    }

    public static PreferenceScreen of(android.preference.PreferenceScreen platform) {
        return (PreferenceScreen) wrap(platform);
    }
}
