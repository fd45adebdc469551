/*
 * Dialog button handler on MainActivity that changes the database schema using the text typed into
 * the dialog's EditText. Mode 0 adds a TEXT column with that name to the table selected in the
 * view model. Any other mode creates a new table with that name, holding only an autoincrement _id
 * key. Each mode opens and closes its own writable connection and, on success, sets the view
 * model's updates value to the current time. Empty input or a failed statement shows a toast
 * instead.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import com.welrino.android.MainActivity;
import com.welrino.android.R;

public final class TableEditClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText input;
    public final int mode;

    public TableEditClickListener(MainActivity mainActivity, EditText editText, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        switch (this.mode) {
            case 0: {
                // The text is used as typed, without trimming, so input made only of spaces counts
                // as non-empty and reaches the statement.
                String columnName = input.getText().toString();
                if (!columnName.isEmpty()) {
                    try {
                        SpeechFormsDatabase speechFormsDatabase = new SpeechFormsDatabase(activity);
                        String tableName = activity.viewModel.selectedTable;
                        SQLiteDatabase writableDatabase = speechFormsDatabase.getWritableDatabase();
                        // A duplicate column name, or a name SQLite cannot parse, throws here and
                        // is reported by the toast below.
                        writableDatabase.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " TEXT");
                        writableDatabase.close();
                        // updates is set to the current time only after the statement
                        // succeeds. After a failure it keeps its old value.
                        activity.viewModel.updates.setValue(System.currentTimeMillis());
                        return;
                    } catch (Exception e) {
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Reached only for empty input.
                Toast.makeText(activity, R.string.str_no_value, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                String tableName = input.getText().toString();
                if (!tableName.isEmpty()) {
                    try {
                        SQLiteDatabase writableDatabase = new SpeechFormsDatabase(activity).getWritableDatabase();
                        // An existing table name, or one SQLite rejects, makes this statement
                        // throw, and the error is shown in a toast.
                        writableDatabase.execSQL("CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT);");
                        writableDatabase.close();
                        activity.viewModel.updates.setValue(System.currentTimeMillis());
                        return;
                    } catch (Exception e) {
                        Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(activity, R.string.str_no_value, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
