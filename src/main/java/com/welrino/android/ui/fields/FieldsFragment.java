/*
 * Shows the columns of the table chosen in the shared SelectionViewModel as a single-choice list.
 * From the options menu the user can make one column the default field, rename it or delete it.
 * onCreateView reads the selected table from the view model and counts its rows to pick the delete
 * warning. It also observes the model's updates value, so each change reloads the columns through
 * loadFields and showFields. The default table and field live in the app's default
 * SharedPreferences under DEFAULT_TABLE and DEFAULT_FIELD, and each table's chosen field is also
 * kept under "xzs" plus the table name for TablesFragment to read.
 */
package com.welrino.android.ui.fields;

import app.support.DialogCloseListener;
import dialogs.ItemActionListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import com.welrino.android.MainActivity;
import com.welrino.android.R;

import app.listeners.SpeechFormsDatabase;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import app.billing.IdentifierInputFilter;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import androidx.lifecycle.viewmodel.CreationExtras;

import listeners.FieldButtonListener;
import listeners.RenameClickListener;

import app.viewmodel.SelectionViewModel;

import androidx.preference.PreferenceManager;

public class FieldsFragment extends Fragment {

    public ListView listView;
    /**
     * Column names from the last successful loadFields; it stays null until a load succeeds and
     * keeps the previous list when a load fails.
     */
    public ArrayList fields;
    public SelectionViewModel viewModel;
    public TextView fieldLabel;
    public String tableName;
    public ImageButton secondaryButton;
    public ImageButton primaryButton;
    /**
     * True only when the row count query returned zero. It picks the shorter delete confirmation,
     * and a failed count leaves it false, so the user then sees the warning that data will be
     * removed.
     */
    public boolean tableEmpty = false;
     @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // obtain the activity-scoped view model
        ComponentActivity activity = requireActivity();
        // The store, factory and extras all come from the activity, so this fragment and
        // TablesFragment share one SelectionViewModel for as long as the activity lives.
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        kotlin.reflect.KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (SelectionViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        View root = inflater.inflate(R.layout.fragment_fields, container, false);
        listView = root.findViewById(R.id.fieldsList);
        // Read once per view creation: it is the name TablesFragment stored just before navigating
        // here, and the row count, the preference keys and the action bar title all use it.
        tableName = viewModel.selectedTable;

        // A value is set before observing so that the observer added next receives it as soon as
        // the view lifecycle starts; the first loadFields runs then, and each later change to
        // updates reloads again.
        viewModel.updates.setValue(System.currentTimeMillis());

        viewModel.updates.observe(getViewLifecycleOwner(),
                updateTime -> loadFields());

        fieldLabel= root.findViewById(R.id.selectedFieldLabel);
        Context context = requireActivity();
        SharedPreferences pref = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        // The label shows the stored default field only when this table is the stored default
        // table; for any other table it keeps the layout's text.
        String dTable = pref.getString("DEFAULT_TABLE", "");
        if (tableName.equals(dTable)) {
            String dField = pref.getString("DEFAULT_FIELD", "");
                fieldLabel.setText(getResources().getString(R.string.selectedField, dField));
        }

        try {
            SpeechFormsDatabase dao = new SpeechFormsDatabase(requireActivity());
            SQLiteDatabase db;
            Cursor cursor;
            db = dao.getReadableDatabase();
            String query = "SELECT COUNT(*) FROM " + tableName;
            cursor = db.rawQuery(query, null);
            // COUNT(*) always returns exactly one row, so column 0 of the first row is the row
            // count; for example, 3 rows gives tableEmpty false and 0 rows gives true.
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            db.close();
            if (count>0)
                tableEmpty = false;
            else
                tableEmpty = true;
            }
        catch (Exception e) {
            Log.i("kuku", e.toString());
            tableEmpty = false;
        }

        ImageButton mic = root.findViewById(R.id.fieldsMic);
        // The integer tells the shared FieldButtonListener which of the four buttons was pressed,
        // 0 to 3. The primary and secondary buttons are also kept in fields because loadFields
        // disables them.
        mic.setOnClickListener(new FieldButtonListener(this,0));
        ImageButton save = root.findViewById(R.id.save_field_button);
        save.setOnClickListener(new FieldButtonListener(this,1));
        primaryButton = root.findViewById(R.id.fieldsok);
        primaryButton.setOnClickListener(new FieldButtonListener(this,2));
        secondaryButton = root.findViewById(R.id.fieldsnook);
        secondaryButton.setOnClickListener(new FieldButtonListener(this,3));
        return root;
    }

     @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu is not inflated and onOptionsItemSelected is never
        // called for it.
        setHasOptionsMenu(true);
    }

     @Override
    public final void onCreateOptionsMenu( Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fields, menu);
    }


     @Override
     public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_set_default_field:
                // This relies on the single choice mode set in showFields; a negative position
                // means no row is checked.
                int position2 = listView.getCheckedItemPosition();
                if (position2 < 0) {
                    Toast.makeText(requireActivity(),
                            R.string.select_field_first,
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                // Position 0 is refused with the first_field_id message in each of the three menu
                // actions, so only columns from index 1 on can be made default, renamed or
                // deleted.
                if (position2 == 0) {
                    Toast.makeText(requireActivity(),
                            R.string.first_field_id,
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                String selectedField = listView.getAdapter()
                        .getItem(position2).toString();
                // setDefaultField also writes this table as DEFAULT_TABLE, so choosing a default
                // field makes its table the default too.
                setDefaultField(selectedField, tableName);
                Context context = requireActivity();
                SharedPreferences preferences = context.getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
                // remember the default field of this table
                SharedPreferences.Editor editor = preferences.edit();
                // This per-table entry is what TablesFragment's set-default-table action needs: it
                // refuses any table that has no such key.
                editor.putString("xzs" + tableName, selectedField);
                editor.apply();
                return true;
            case R.id.action_rename_field:
                int position3 = listView.getCheckedItemPosition();
                if (position3 < 0) {
                    Toast.makeText(requireActivity(),
                            R.string.select_field_first,
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                if (position3 == 0) {
                        Toast.makeText(requireActivity(),
                                R.string.first_field_id,
                                Toast.LENGTH_LONG).show();
                        return false;
                 } else {
                    String oldField = listView.getAdapter()
                            .getItem(position3).toString();
                    final EditText editText = new EditText(getActivity());
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] filters = new InputFilter[1];
                    // The filter limits what can be typed, and the box is prefilled with the
                    // current name so the user edits it rather than retyping it.
                    filters[0] = new IdentifierInputFilter();
                    editText.setFilters(filters);
                    editText.setText(oldField);
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle(R.string.rename_field);
                    // The view, button texts and listeners are written straight into the builder's
                    // AlertParams, which show() uses to build the dialog.
                    AlertController.AlertParams params = alert.P;
                    params.view = editText;
                    params.positiveText = "OK";
                    // The listener gets the edit box and the old name so it can read the new name
                    // when OK is pressed; the mode 0 here is the one used for fields, while
                    // TablesFragment passes 1 for tables.
                    params.positiveListener = new RenameClickListener(this, editText, oldField, 0);
                    params.negativeText = "Cancel";
                    params.negativeListener = new DialogCloseListener(28);
                    alert.show();
                    }
                return true;
                case R.id.action_delete_field:
                    int position4 = listView.getCheckedItemPosition();
                    if (position4 < 0) {
                        Toast.makeText(requireActivity(),
                                R.string.select_field_first,
                                Toast.LENGTH_LONG).show();
                        return false;
                    }
                    if (position4 == 0) {
                        Toast.makeText(requireActivity(),
                                R.string.first_field_id,
                                Toast.LENGTH_LONG).show();
                        return false;
                    } else {

                        String field = listView.getAdapter()
                                .getItem(position4).toString();
                        // When the table has rows, or its count failed, the longer message warns
                        // that deleting removes the column from the table; an empty table gets the
                        // plain confirmation.
                        String message = !tableEmpty ?
                                getString(R.string.deleting_a_field_will_remove_it_from_the_table_continue_are_you_sure) :
                                getString(R.string.are_you_sure);
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle(R.string.confirm_delete);
                        AlertController.AlertParams params = alert.P;
                        params.message = message;
                        alert.setPositiveButton(android.R.string.ok,
                                        new ItemActionListener(1, this, field));
                        alert.setNegativeButton(android.R.string.no,
                                        new DialogCloseListener(27));
                        params.iconId = android.R.drawable.ic_dialog_alert;
                        alert.show();
                    }
                return true;
        }
        return false;
    }

     @Override
    public final void  onResume(){
        super.onResume();
        // The cast requires the host to be MainActivity; the action bar then shows the table being
        // edited.
        AppCompatActivity activity = (MainActivity) getActivity();
        activity.getSupportActionBar().setTitle(tableName);
    }
    public final void showFields(ArrayList flds){
        // Single choice mode with the activated row layout highlights the checked row and makes it
        // readable through getCheckedItemPosition, which every menu action uses.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_list_item_activated_1,
                flds);
        listView.setAdapter(arrayAdapter);
    }


    /**
     * With a null table only DEFAULT_FIELD is written and DEFAULT_TABLE keeps its stored value; in
     * either case the label is updated to the new field.
     */
    public final void setDefaultField(String field, String table){
        Context context=getActivity();
        SharedPreferences pref = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (table!=null)
            editor.putString("DEFAULT_TABLE", table);
        editor.putString("DEFAULT_FIELD", field);
        editor.apply();
        fieldLabel.setText(getResources().getString(R.string.selectedField, field));
    }

    public final void loadFields()
    {
        ArrayList flds;
        // Both buttons are disabled at the start of every load, including loads that fail and
        // return early.
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        try {
            SpeechFormsDatabase dao = new SpeechFormsDatabase(getActivity());
            // On an exception the error is logged and the method returns, leaving both the fields
            // member and the list as they were.
            flds = dao.getColumnNames(tableName);
        }
        catch (Exception e) {
            Log.i("kuku", e.toString());
            return;
        }
        fields=flds;
        showFields(flds);
    }


    /**
     * Both stored values must match: with DEFAULT_TABLE "a" and DEFAULT_FIELD "b", a fragment on
     * table "a" gives true for "b" and false for any other field, and a fragment on another table
     * gives false.
     */
    public static boolean isDefaultField(FieldsFragment fragment, String field) {
        Context context = fragment.getActivity();
        SharedPreferences pref = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        String dTable = pref.getString("DEFAULT_TABLE", "");
        String dField = pref.getString("DEFAULT_FIELD", "");
        String table = fragment.tableName;
        return (table.equals(dTable) && field.equals(dField));
    }
}
