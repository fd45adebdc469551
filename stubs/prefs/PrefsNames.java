// Stand-in for AndroidX PreferenceManager (androidx.preference.PreferenceManager), handing on to android.preference.PreferenceManager.
package prefs;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceScreen;

public class PrefsNames {
    public final android.preference.PreferenceManager platform;
    public PreferenceScreen preferenceScreen;

    public PrefsNames(Activity activity) {
        platform = new android.preference.PreferenceManager(activity, 100);
    }

    /** The file the preference screen stores in: package name + "_preferences". */
    public static String getDefaultSharedPreferencesName(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    /** setDefaultValues(context, xmlId, false): writes the XML's defaults once. */
    public static void initialize(Context context, int xmlId) {
        android.preference.PreferenceManager.setDefaultValues(context, xmlId, false);
    }

    /** inflateFromResource */
    public PreferenceScreen inflatePreferences(Context context, int xmlId, PreferenceScreen root) {
        return PreferenceScreen.of(platform.inflateFromResource(context, xmlId,
                root == null ? null : (android.preference.PreferenceScreen) root.platform));
    }
}
