package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Toast;

import com.welrino.android.MainActivity;
import com.welrino.android.R;

import app.viewmodel.SelectionViewModel;

/**
 * Mode 0 adds a TEXT column to the view model's current table. Other modes create a table whose
 * only column is an autoincrement _id.
 */
public final class TableEditClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText input;
    public final int mode;

    public TableEditClickListener(MainActivity mainActivity, EditText editText, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.input = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        MainActivity mainActivity = this.activity;
        EditText editText = this.input;
        switch (this.mode) {
            case 0: {
                String columnName = editText.getText().toString();
                boolean enabled = DeviceFlags.enabled;
                // Empty input runs no SQL and only shows str_no_value.
                if (!columnName.isEmpty()) {
                    try {
                        SpeechFormsDatabase speechFormsDatabase = new SpeechFormsDatabase(mainActivity);
                        String str = mainActivity.viewModel.selectedTable;
                        SQLiteDatabase writableDatabase = speechFormsDatabase.getWritableDatabase();
                        // The typed name becomes part of the SQL text. Any SQLite error, such as a
                        // duplicate column, is caught and shown as a long toast.
                        writableDatabase.execSQL("ALTER TABLE " + str + " ADD COLUMN " + columnName + " TEXT");
                        writableDatabase.close();
                        SelectionViewModel selectionViewModel = mainActivity.viewModel;
                        Long valueOf = Long.valueOf(System.currentTimeMillis());
                        // lastModified is updated to the current time only after the statement
                        // succeeds. After a failure it keeps its old value.
                        selectionViewModel.updates.setValue(valueOf);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(mainActivity, e.toString(), 1).show();
                        return;
                    }
                }
                Toast.makeText(mainActivity, R.string.str_no_value, 1).show();
                return;
            }
            default: {
                String tableName = editText.getText().toString();
                boolean enabled = DeviceFlags.enabled;
                if (!tableName.isEmpty()) {
                    try {
                        SQLiteDatabase writableDatabase = new SpeechFormsDatabase(mainActivity).getWritableDatabase();
                        // A name that already exists makes this throw, and that error is shown as
                        // a toast as well.
                        writableDatabase.execSQL("CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT);");
                        writableDatabase.close();
                        SelectionViewModel selectionViewModel = mainActivity.viewModel;
                        Long valueOf = Long.valueOf(System.currentTimeMillis());
                        // Same signal as for a new column, so observers react the same way to both
                        // changes.
                        selectionViewModel.updates.setValue(valueOf);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(mainActivity, e.toString(), 1).show();
                        return;
                    }
                }
                Toast.makeText(mainActivity, R.string.str_no_value, 1).show();
                return;
            }
        }
    }
}
