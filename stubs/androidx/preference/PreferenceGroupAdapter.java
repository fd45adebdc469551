// Stand-in for AndroidX PreferenceGroupAdapter.
package androidx.preference;

import android.os.Handler;
import android.os.Looper;

public class PreferenceGroupAdapter {
    public final PreferenceGroup group;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SyncRunnable syncRunnable = new SyncRunnable(this);

    public PreferenceGroupAdapter(PreferenceGroup group) {
        this.group = group;
    }

    /** Drops from the shown list the preferences that were removed from the group. */
    public void updatePreferences() {
        // AndroidX rebuilds a flattened RecyclerView list of visible preferences; this stub
        // removes unmatched children from the framework group instead.
        android.preference.PreferenceGroup shown = (android.preference.PreferenceGroup) group.platform;
        for (int i = shown.getPreferenceCount() - 1; i >= 0; i--) {
            android.preference.Preference preference = shown.getPreference(i);
            boolean kept = false;
            for (Preference child : group.mPreferences) {
                kept |= child.platform == preference;
            }
            if (!kept) {
                shown.removePreference(preference);
            }
        }
    }

    /** The adapter's sync runnable (mSyncRunnable): runs updatePreferences. */
    public static class SyncRunnable implements Runnable {
        public final PreferenceGroupAdapter adapter;

        public SyncRunnable(PreferenceGroupAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void run() {
            adapter.updatePreferences();
        }
    }
}
