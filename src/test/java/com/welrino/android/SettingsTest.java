/*
 * Robolectric tests that drive SettingsActivity's preference list and check the app's default
 * SharedPreferences and its night mode. The first test builds ItemListActivity before the settings
 * screen so the screen is already alive when rows are clicked, then reads its fields to see the
 * changes take effect. The second test runs MyApplication.onCreate with premium and dark mode
 * stored, then starts ItemListActivity. From then on DARK_MODE is cleared, night mode is off and
 * three switches are disabled. The helpers read from the same preferences file the app writes, so
 * every check sees the values the screens stored.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.preference.PreferenceManager;

/** Settings: the preference screen, its stored changes, and the premium-only switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opens the file named by PreferenceManager's default name, with mode 0 (MODE_PRIVATE), so
     * that this test reads and writes exactly what the settings screen and the activities use.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);

    /**
     * Each call builds a new SettingsActivity through its whole lifecycle, so the list reflects
     * the stored values at that moment; the second test calls it twice to compare before and
     * after.
     */
    private static ListView settingsList() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(android.R.id.list);
    }

    /**
     * Every adapter item is expected to be a Preference; a row of any other type would throw
     * ClassCastException here.
     */
    private static List<Preference> preferences(ListView list) {
        List<Preference> preferences = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) preferences.add((Preference) list.getAdapter().getItem(i));
        return preferences;
    }

    /**
     * Clicks every row whose key matches, using a freshly inflated row view; an unknown key clicks
     * nothing and fails silently. Idling the main looper afterwards lets posted change listeners
     * and preference writes run before the caller asserts.
     */
    private static void click(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True only when the night bits of the application's current uiMode are UI_MODE_NIGHT_YES;
     * both "no" and "undefined" count as day.
     */
    private boolean night() {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void listsThePreferencesWithTheirDefaultsAndTheListScreenFollowsAChange() {
        // Created first so that it is already running when the preferences change, which shows
        // that it follows a change without being restarted.
        ItemListActivity listScreen = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        ListView list = settingsList();
        StringBuilder shown = new StringBuilder();
        for (Preference p : preferences(list)) {
            // Every row must be a two-state switch or a ListPreference, otherwise the cast throws.
            // A list value is its stored string, so FONT_SIZE shows as "0".
            Object value = p instanceof TwoStatePreference ? ((TwoStatePreference) p).isChecked() : ((ListPreference) p).getValue();
            shown.append(p.getKey()).append('=').append(value).append(' ');
        }
        // The order is the screen's row order, and trim drops the space appended after the last
        // entry.
        assertEquals("DARK_MODE=false SCREEN_ON=false BLUETOOTH=false NEW_MODE=true AUTO_SAVE=false INC_FIELD_NAMES=true "
                + "DO_REPLACE=true FIELD_LINES=15 FONT_SIZE=0 DATE_FORMAT=yyyy-MM-dd", shown.toString().trim());

        // Each click flips one switch: AUTO_SAVE goes from false to true, INC_FIELD_NAMES from
        // true to false, and NEW_MODE from true to false.
        click(list, "AUTO_SAVE");
        click(list, "INC_FIELD_NAMES");
        click(list, "NEW_MODE");
        assertTrue(prefs.getBoolean("AUTO_SAVE", false));
        assertFalse(prefs.getBoolean("INC_FIELD_NAMES", true));
        assertTrue(listScreen.autoSave);
        assertFalse(listScreen.includeFieldNames);
        assertFalse(listScreen.newMode);
    }

    @Test
    public void withoutPremiumThePremiumSwitchesAreDisabledAndTheAppStaysInDayMode() {
        // commit writes synchronously, so the second onCreate of the running application already
        // reads premium and dark mode and switches to night mode.
        prefs.edit().putBoolean("PREM_MODE", true).putBoolean("DARK_MODE", true).commit();
        ((MyApplication) context).onCreate();
        assertTrue(night());
        // While premium is still stored, every row, including the premium-only ones, is enabled.
        for (Preference p : preferences(settingsList())) assertTrue(p.getKey(), p.isEnabled());

        // Starting the list screen is the step that clears DARK_MODE and returns to day mode, as
        // the next two assertions show.
        Robolectric.buildActivity(ItemListActivity.class).setup();
        assertFalse(prefs.getBoolean("DARK_MODE", true));
        assertFalse(night());
        for (Preference p : preferences(settingsList())) {
            // Exactly these three keys must be disabled and every other row must stay enabled.
            boolean premiumOnly = p.getKey().equals("DARK_MODE") || p.getKey().equals("SCREEN_ON") || p.getKey().equals("BLUETOOTH");
            assertEquals(p.getKey(), !premiumOnly, p.isEnabled());
        }
    }
}
