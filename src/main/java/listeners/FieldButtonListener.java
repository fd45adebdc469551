/*
 * Handles the buttons of the fields screen by code. Moves edit only FieldsFragment.fields in
 * memory; the database is written only on confirm.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.welrino.android.R;
import com.welrino.android.ui.fields.FieldsFragment;

import java.util.Collections;

import app.listeners.SpeechFormsDatabase;

/**
 * The field buttons edit the order of the columns, which is the order the form is dictated in.
 * 0 (fieldsMic) moves the checked field up and 1 (save_field_button) moves it down in the shown
 * list (FieldsFragment.fields); this enables 2 (fieldsok), which rebuilds the table in the new
 * order, keeping the rows, and 3 (fieldsnook), which drops the change. Both reload the list, which
 * disables them again. Row 0 (_id) stays first.
 */
public final class FieldButtonListener implements View.OnClickListener {
    public final FieldsFragment fragment;
    public final int code;

    public FieldButtonListener(FieldsFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
            case 1: {
                int position = fragment.listView.getCheckedItemPosition();
                // getCheckedItemPosition returns -1 when no row is checked.
                if (position < 0) {
                    Toast.makeText(fragment.requireActivity(), R.string.select_field_first, Toast.LENGTH_LONG).show();
                    return;
                }
                if (position == 0) {
                    Toast.makeText(fragment.requireActivity(), R.string.first_field_id, Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: position 3 with code 0 targets 2. Code 1 on the last row targets size,
                // which the next check rejects, and code 0 on row 1 targets 0, which keeps _id
                // first.
                int target = code == 0 ? position - 1 : position + 1;
                if (target < 1 || target >= fragment.fields.size()) {
                    return;
                }
                Collections.swap(fragment.fields, position, target);
                fragment.showFields(fragment.fields);
                // The moved field is checked again at its new row, so repeated clicks keep moving
                // the same field.
                fragment.listView.setItemChecked(target, true);
                fragment.primaryButton.setEnabled(true);
                fragment.secondaryButton.setEnabled(true);
                return;
            }
            case 2: {
                try {
                    new SpeechFormsDatabase(fragment.requireActivity()).rebuildTable(fragment.tableName, fragment.fields);
                } catch (Exception e) {
                    // On failure the list keeps the edited order and both buttons stay enabled, so
                    // the user can confirm again or cancel.
                    Toast.makeText(fragment.requireActivity(), e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                fragment.loadFields();
                return;
            }
            // Code 3, and any other code, reloads from the database, which discards the order
            // edited in memory.
            default:
                fragment.loadFields();
        }
    }
}
