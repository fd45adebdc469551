// Stand-in for the sync runnable of AndroidX PreferenceGroupAdapter (updatePreferences).
package runnables;

import prefs.PreferenceListAdapter;

public class SyncRunnable implements Runnable {
    public final PreferenceListAdapter adapter;

    public SyncRunnable(PreferenceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.updatePreferences();
    }
}
