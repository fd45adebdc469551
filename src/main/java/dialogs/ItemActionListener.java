/*
 * Confirm-button handler for deleting a field or a table. Each branch changes the database first;
 * on any exception it shows the exception text in a toast and returns. Preferences and the shown
 * list are therefore touched only after the change succeeded. It then clears keys that still name
 * the deleted item and reloads the fragment's list.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.welrino.android.R;
import com.welrino.android.ui.fields.FieldsFragment;
import com.welrino.android.ui.tables.TablesFragment;

import app.listeners.SpeechFormsDatabase;

import androidx.fragment.app.Fragment;

import androidx.preference.PreferenceManager;

/**
 * OK of the delete confirmations. Mode 1 drops a column of the FieldsFragment's table, keeping the
 * rows; mode 2 drops a table of the TablesFragment. Stored defaults naming it are cleared.
 */
public final class ItemActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Fragment host;
    public final String name;

    public ItemActionListener(int mode, Fragment host, String name) {
        this.mode = mode;
        this.host = host;
        this.name = name;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        // The app's default preference file is opened by its name, so these are the same values
        // PreferenceManager's default getter returns.
        Context context = host.getActivity();
        SharedPreferences pref = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        // Any mode other than 1 takes the table branch, not only 2.
        switch (mode) {
            case 1: {
                FieldsFragment fragment = (FieldsFragment) host;
                boolean wasDefault = FieldsFragment.isDefaultField(fragment, name);
                try {
                    new SpeechFormsDatabase(context).replaceColumn(fragment.tableName, name, null);
                } catch (Exception e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences.Editor editor = pref.edit();
                if (wasDefault) {
                    editor.remove("DEFAULT_FIELD");
                    fragment.fieldLabel.setText(fragment.getResources().getString(R.string.selectedField, ""));
                }
                // The key xzs plus the table name holds one field name per table and is removed
                // only when it names the dropped column. Example: dropping city from People
                // removes xzsPeople only if its value is city.
                if (name.equals(pref.getString("xzs" + fragment.tableName, null))) {
                    editor.remove("xzs" + fragment.tableName);
                }
                // apply writes the edits in the background, so reloading the list does not wait
                // for the disk.
                editor.apply();
                fragment.loadFields();
                return;
            }
            default: {
                TablesFragment fragment = (TablesFragment) host;
                try {
                    SQLiteDatabase db = new SpeechFormsDatabase(context).getWritableDatabase();
                    db.execSQL("DROP TABLE " + SpeechFormsDatabase.quoteIdentifier(name));
                    db.close();
                } catch (Exception e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                SharedPreferences.Editor editor = pref.edit();
                if (fragment.isDefaultTable(name)) {
                    // DEFAULT_FIELD goes too, because it names a column of the dropped table.
                    editor.remove("DEFAULT_TABLE").remove("DEFAULT_FIELD");
                    fragment.tableLabel.setText("");
                }
                // The per-table key is removed whether or not it was set; removing a key that is
                // absent changes nothing.
                editor.remove("xzs" + name).apply();
                fragment.loadTables();
                return;
            }
        }
    }
}
