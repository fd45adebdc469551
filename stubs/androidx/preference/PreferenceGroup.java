// Stand-in for AndroidX PreferenceGroup (androidx.preference.PreferenceGroup), wrapping android.preference.PreferenceGroup.
package androidx.preference;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceGroup extends Preference {
    /** mPreferences: the wrapped children. */
    public final List<Preference> f0 = new ArrayList<>();
    /** mIdRecycleCache */
    public final Map<String, Long> d0 = new HashMap<>();
    /** mHandler */
    public final Handler e0 = new Handler(Looper.getMainLooper());
    /** mClearRecycleCacheRunnable */
    public final Runnable k0 = d0::clear;
    /** mAttachedToHierarchy */
    public boolean i0;

    public PreferenceGroup(android.preference.PreferenceGroup platform) {
        super(platform);
        for (int i = 0; i < platform.getPreferenceCount(); i++) {
            Preference child = wrap(platform.getPreference(i));
            child.Y = this;
            f0.add(child);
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

    /** findPreference */
    public Preference y(String key) {
        for (Preference child : f0) {
            if (key.equals(child.B)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).y(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** onDetached */
    public void m() {
        i0 = false;
    }
}
