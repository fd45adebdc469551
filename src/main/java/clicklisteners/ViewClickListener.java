/*
 * One View.OnClickListener shared by several buttons. The kind chosen at construction selects the
 * action, and target is cast to the type that action needs. Every kind without its own case,
 * including 11, falls to the default branch, which builds a name dialog for MainActivity. A target
 * of the wrong type throws ClassCastException when clicked, not when constructed.
 */
package clicklisteners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.text.InputFilter;

import com.welrino.android.ItemDetailActivity;
import com.welrino.android.ItemListActivity;
import com.welrino.android.MainActivity;
import com.welrino.android.R;

import app.billing.IdentifierInputFilter;
import app.listeners.DrawerToggleListener;
import app.listeners.SpeechNoteFragment;
import app.listeners.TableEditClickListener;
import app.support.DialogCloseListener;
import androidx.appcompat.app.AlertDialog;

/**
 * One click listener for several buttons, told apart by kind: 3 toggles the drawer, 8 and 10
 * toggle listening (10 opens a new note in single-pane mode), 9 closes a dialog, and 11 asks for
 * the name of a new table or field.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                androidx.drawerlayout.widget.DrawerLayout drawer = ((DrawerToggleListener) target).drawerLayout;
                // isDrawerVisible is also true while the drawer is partly open, so a click during
                // the slide closes it.
                if (drawer.isDrawerVisible(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
                return;
            }
            case 8: {
                ItemDetailActivity activity = (ItemDetailActivity) target;
                // The note fragment is looked up in the detail container on each click; if none is
                // there, the click does nothing.
                SpeechNoteFragment fragment = (SpeechNoteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
                if (fragment != null) fragment.toggleListening();
                return;
            }
            case 9:
                ((AlertDialog) target).dismiss();
                return;
            case 10: {
                ItemListActivity activity = (ItemListActivity) target;
                // In two-pane mode the fragment sits beside the list and is toggled in place;
                // otherwise a new ItemDetailActivity is started.
                if (activity.twoPane) {
                    SpeechNoteFragment fragment = (SpeechNoteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
                    if (fragment != null) fragment.toggleListening();
                } else {
                    activity.startActivity(new Intent(activity, ItemDetailActivity.class));
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                // The fields list shows only on the fields screen: there the name is a new column
                // of the open table (mode 0), on the tables screen a new table (mode 1).
                int mode = activity.findViewById(R.id.fieldsList) != null ? 0 : 1;
                EditText input = new EditText(activity);
                input.setSingleLine(true);
                // The filter is set before the dialog shows, so every typed char passes through
                // IdentifierInputFilter.
                input.setFilters(new InputFilter[]{new IdentifierInputFilter()});
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(mode == 0 ? R.string.new_field : R.string.new_table);
                // The field goes straight into the builder's params as the dialog's custom view.
                builder.P.view = input;
                // OK hands the field and the mode to TableEditClickListener, which reads the typed
                // name when pressed; the number given to DialogCloseListener only marks this call
                // site.
                builder.setPositiveButton(android.R.string.ok, new TableEditClickListener(activity, input, mode));
                builder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(29));
                builder.show();
                return;
            }
        }
    }
}
