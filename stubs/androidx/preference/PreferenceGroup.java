// Stand-in for AndroidX PreferenceGroup (androidx.preference.PreferenceGroup), wrapping android.preference.PreferenceGroup.
package androidx.preference;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceGroup extends Preference {
    /** The wrapped children. */
    public final List<Preference> mPreferences = new ArrayList<>();
    public final Map<String, Long> mIdRecycleCache = new HashMap<>();
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mClearRecycleCacheRunnable = mIdRecycleCache::clear;
    public boolean mAttachedToHierarchy;

    public PreferenceGroup(android.preference.PreferenceGroup platform) {
        super(platform);
        for (int i = 0; i < platform.getPreferenceCount(); i++) {
            Preference child = wrap(platform.getPreference(i));
            child.mParentGroup = this;
            mPreferences.add(child);
        }
    }

    static Preference wrap(android.preference.Preference preference) {
        if (preference instanceof android.preference.PreferenceScreen) {
            return new PreferenceScreen((android.preference.PreferenceScreen) preference);
        } else if (preference instanceof android.preference.PreferenceGroup) {
            return new PreferenceGroup((android.preference.PreferenceGroup) preference);
        } else if (preference instanceof android.preference.TwoStatePreference) {
            return new SwitchPreference((android.preference.TwoStatePreference) preference);
        }
        return new Preference(preference);
    }

    /**
     * Unlike AndroidX, the group's own key is not matched, and a null key fails with
     * NullPointerException instead of IllegalArgumentException.
     */
    public Preference findPreference(String key) {
        for (Preference child : mPreferences) {
            if (key.equals(child.mKey)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onDetached() {
        mAttachedToHierarchy = false;
    }
}
