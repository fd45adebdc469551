/*
 * Confirm-button handler for renaming a field or a table. An empty name stops with a toast before
 * anything changes. The database change runs first, and any exception ends the click with a toast,
 * so preferences are rewritten only after a successful rename. Keys that held the old name then
 * move to the new one, and the list reloads.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import com.welrino.android.R;
import com.welrino.android.ui.fields.FieldsFragment;
import com.welrino.android.ui.tables.TablesFragment;

import app.listeners.SpeechFormsDatabase;

import androidx.fragment.app.Fragment;

import androidx.preference.PreferenceManager;

/**
 * OK of the rename dialogs. Mode 0 renames a column of the FieldsFragment's table, keeping its
 * rows; mode 1 renames a table of the TablesFragment. The stored defaults follow the new name.
 */
public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final Fragment host;
    public final EditText input;
    public final String oldName;
    public final int mode;

    public RenameClickListener(Fragment host, EditText editText, String oldName, int mode) {
        this.host = host;
        this.input = editText;
        this.oldName = oldName;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        Context context = host.getActivity();
        String newName = input.getText().toString();
        if (newName.isEmpty()) {
            Toast.makeText(context, R.string.str_no_value, Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        // Any mode other than 0 takes the table branch.
        switch (mode) {
            case 0: {
                FieldsFragment fragment = (FieldsFragment) host;
                try {
                    new SpeechFormsDatabase(context).replaceColumn(fragment.tableName, oldName, newName);
                } catch (Exception e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                if (FieldsFragment.isDefaultField(fragment, oldName)) {
                    fragment.setDefaultField(newName, null);
                }
                // xzs plus the table name stores one field name per table and is rewritten only if
                // it held the renamed field. Example: renaming city to town in People turns
                // xzsPeople from city into town.
                String key = "xzs" + fragment.tableName;
                if (oldName.equals(pref.getString(key, null))) {
                    pref.edit().putString(key, newName).apply();
                }
                fragment.loadFields();
                return;
            }
            default: {
                TablesFragment fragment = (TablesFragment) host;
                try {
                    SQLiteDatabase db = new SpeechFormsDatabase(context).getWritableDatabase();
                    db.execSQL("ALTER TABLE " + SpeechFormsDatabase.quoteIdentifier(oldName) + " RENAME TO " + SpeechFormsDatabase.quoteIdentifier(newName));
                    db.close();
                } catch (Exception e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                // A null field keeps DEFAULT_FIELD, which still names a column of the table.
                if (fragment.isDefaultTable(oldName)) {
                    fragment.setDefaultTable(newName, null);
                }
                // This key contains the table name itself, so a rename moves its value, for
                // example from xzsOrders to xzsSales, and removes the old key in the same apply.
                if (pref.contains("xzs" + oldName)) {
                    pref.edit().putString("xzs" + newName, pref.getString("xzs" + oldName, ""))
                            .remove("xzs" + oldName).apply();
                }
                fragment.loadTables();
                return;
            }
        }
    }
}
