// Stand-in for AndroidX PreferenceManager, handing on to android.preference.PreferenceManager.
package androidx.preference;

import android.app.Activity;
import android.content.Context;

public class PreferenceManager {
    public final android.preference.PreferenceManager platform;
    public PreferenceScreen preferenceScreen;

    /**
     * Takes an Activity where AndroidX takes any Context; storage and inflation go to the
     * framework manager.
     */
    public PreferenceManager(Activity activity) {
        platform = new android.preference.PreferenceManager(activity, 100);
    }

    /** The file the preference screen stores in: package name + "_preferences". */
    public static String getDefaultSharedPreferencesName(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    /** Writes the XML's defaults once (readAgain false). */
    public static void setDefaultValues(Context context, int xmlId, boolean readAgain) {
        android.preference.PreferenceManager.setDefaultValues(context, xmlId, readAgain);
    }

    public PreferenceScreen inflateFromResource(Context context, int xmlId, PreferenceScreen root) {
        return PreferenceScreen.of(platform.inflateFromResource(context, xmlId,
                root == null ? null : (android.preference.PreferenceScreen) root.platform));
    }
}
