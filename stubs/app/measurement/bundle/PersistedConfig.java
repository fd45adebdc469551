// Stand-in for Firebase measurement persisted config (com.google.android.gms.measurement.internal), compile-level only.
package app.measurement.bundle;

import android.content.SharedPreferences;
import android.util.SparseArray;

public class PersistedConfig {
    public LongPreference sessionId;

    public ConsentSettings getConsent() {
        return new ConsentSettings();
    }

    public boolean isSessionExpired(long now) {
        return true;
    }

    public void checkOnWorkerThread() {
    }

    public SharedPreferences getPreferences() {
        return null;
    }

    public SparseArray getTimestampsByKey() {
        return new SparseArray();
    }

    public static class ConsentSettings {
        public boolean isGranted(ConsentType type) {
            return false;
        }
    }
}
