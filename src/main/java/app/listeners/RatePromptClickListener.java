/*
 * Button handler for small prompt dialogs. Each mode writes one value to the default shared
 * preferences and then dismisses the dialog. Modes 0 and 1 cast the target to ItemListActivity and
 * write RATE_TIME or RATE_SESSION. Any other mode casts it to SpeechNoteFragment and sets
 * DISTURB_OK.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welrino.android.ItemListActivity;

public final class RatePromptClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int mode;
    public final Object target;

    public RatePromptClickListener(Object target, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ItemListActivity itemListActivity = (ItemListActivity) target;
                // This opens the same file that getDefaultSharedPreferences would return, looked
                // up by name in private mode.
                SharedPreferences.Editor edit = itemListActivity.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(itemListActivity), Context.MODE_PRIVATE).edit();
                long now = System.currentTimeMillis();
                // Stores a time one day ahead, since 86400000 ms = 24 × 60 × 60 × 1000. For
                // example, a tap at t ms stores t + 86400000.
                edit.putLong("RATE_TIME", now + 86400000L);
                edit.apply();
                dialog.dismiss();
                return;
            }
            case 1: {
                ItemListActivity itemListActivity = (ItemListActivity) target;
                SharedPreferences.Editor edit = itemListActivity.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(itemListActivity), Context.MODE_PRIVATE).edit();
                // Writes -1 to RATE_SESSION. Unlike mode 0, no time is stored.
                edit.putInt("RATE_SESSION", -1);
                edit.apply();
                dialog.dismiss();
                return;
            }
            default: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and then nothing is written and the dialog stays open.
                Context context = ((SpeechNoteFragment) target).requireActivity();
                SharedPreferences.Editor editor = context.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit();
                editor.putBoolean("DISTURB_OK", true);
                editor.apply();
                dialog.dismiss();
                return;
            }
        }
    }
}
