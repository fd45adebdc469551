/*
 * Dialog button handler that deletes one row by _Id and then refreshes the owning screen's list.
 * The mode sets both the class the target is cast to and the table used. Mode 0 uses an
 * ItemListActivity and its current table name, and any other mode uses ReplacementA and a fixed
 * table.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.welrino.android.ItemListActivity;
import com.welrino.android.ReplacementA;

public final class DeleteItemClickListener implements DialogInterface.OnClickListener {
    public final long rowId;
    public final int mode;
    public final AppCompatActivity target;

    public DeleteItemClickListener(AppCompatActivity target, long rowId, int mode) {
        this.mode = mode;
        this.target = target;
        this.rowId = rowId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        // If the mode does not match the target's actual class, the cast below throws
        // ClassCastException.
        switch (this.mode) {
            case 0: {
                ItemListActivity itemListActivity = (ItemListActivity) this.target;
                // The row id is bound as a string argument. If no row matches, nothing is deleted
                // and the cursor is still refreshed.
                itemListActivity.database.delete(itemListActivity.tableName, "_Id = ?", new String[]{Long.toString(this.rowId)});
                itemListActivity.refreshCursor();
                return;
            }
            default: {
                ReplacementA replacementA = (ReplacementA) this.target;
                replacementA.database.delete("ZAMENA1562", "_Id = ?", new String[]{Long.toString(this.rowId)});
                replacementA.reloadCursor();
                return;
            }
        }
    }
}
