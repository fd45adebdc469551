/*
 * Called by SharedPreferences after writes. Keys are compared with literals, so a null key, or any
 * key not listed, changes nothing.
 */
package prefs;

import android.content.SharedPreferences;

import com.welrino.android.ItemListActivity;
import com.welrino.android.R;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Keeps ItemListActivity's copies of the settings in step with the preference file, and applies
 * the night mode when DARK_MODE changes (also when setPremium(false) resets it). The int argument
 * is not used.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ItemListActivity activity;

    public PrefsChangeListener(ItemListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("INC_FIELD_NAMES".equals(key)) {
            // Each key is read with its own default, used when the key was removed: true here, the
            // new_mode resource for NEW_MODE, and false for the others.
            activity.includeFieldNames = prefs.getBoolean(key, true);
        } else if ("NEW_MODE".equals(key)) {
            activity.newMode = prefs.getBoolean(key, activity.getResources().getBoolean(R.bool.new_mode));
        } else if ("AUTO_SAVE".equals(key)) {
            activity.autoSave = prefs.getBoolean(key, false);
        } else if ("PREM_MODE".equals(key)) {
            activity.premium = prefs.getBoolean(key, false);
        } else if ("DARK_MODE".equals(key)) {
            // setDefaultNightMode applies app-wide, so running AppCompat activities are recreated
            // in the new mode.
            AppCompatDelegate.setDefaultNightMode(prefs.getBoolean(key, false) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
