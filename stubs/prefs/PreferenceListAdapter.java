// Stand-in for AndroidX PreferenceGroupAdapter (androidx.preference.PreferenceGroupAdapter).
package prefs;

import android.os.Handler;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import runnables.SyncRunnable;

public class PreferenceListAdapter {
    public final PreferenceGroup group;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SyncRunnable syncRunnable = new SyncRunnable(this);

    public PreferenceListAdapter(PreferenceGroup group) {
        this.group = group;
    }

    /** Drops from the shown list the preferences that were removed from the group. */
    public void updatePreferences() {
        android.preference.PreferenceGroup shown = (android.preference.PreferenceGroup) group.platform;
        for (int i = shown.getPreferenceCount() - 1; i >= 0; i--) {
            android.preference.Preference preference = shown.getPreference(i);
            boolean kept = false;
            for (Preference child : group.f0) {
                kept |= child.platform == preference;
            }
            if (!kept) {
                shown.removePreference(preference);
            }
        }
    }
}
