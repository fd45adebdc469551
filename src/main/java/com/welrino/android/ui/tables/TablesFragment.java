/*
 * Lists the database's tables in a single-choice list and handles the table actions in the options
 * menu: opening a table's fields, making it the default, renaming, importing, exporting one or all
 * tables, and deleting. Choosing a table stores its name in the activity-scoped SelectionViewModel
 * and navigates to the fields screen, where FieldsFragment reads that name. Imports and exports
 * start system document pickers through the activity with MainActivity request codes, so their
 * results arrive at the activity. For a single export the activity's exportTable is set here.
 * Default table and field are kept in the default SharedPreferences, and several actions log
 * Firebase analytics events.
 */
package com.welrino.android.ui.tables;

import app.support.DialogCloseListener;
import dialogs.ItemActionListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.internal.NavContext;
import androidx.navigation.internal.NavControllerImpl;

import androidx.activity.ComponentActivity;

import com.google.android.gms.internal.ads.eq;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.MainActivity;
import com.welrino.android.R;

import androidx.documentfile.provider.DocumentFile;

import app.listeners.SpeechFormsDatabase;
import app.listeners.UriPermissionClickListener;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import app.billing.IdentifierInputFilter;

import androidx.appcompat.app.AlertController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

import listeners.RenameClickListener;

import app.viewmodel.SelectionViewModel;

import androidx.preference.PreferenceManager;

@SuppressWarnings("SimplifiableIfStatement")
public class TablesFragment extends Fragment {

    public SelectionViewModel viewModel;
    public ListView tableList;
    public TextView tableLabel;
    /**
     * Set in onCreate and used to log select_content events for setting a default table, exporting
     * all tables and exporting one table.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // obtain the activity-scoped view model
        ComponentActivity activity = requireActivity();
        // Built from the activity's store, factory and extras with the default key, so
        // FieldsFragment receives the same instance and sees the selectedTable set by the select
        // action.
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
        View root = inflater.inflate(R.layout.fragment_tables, container, false);
        tableList = root.findViewById(R.id.tableList);
        tableLabel = root.findViewById(R.id.tableLabel);
        Context context = requireActivity();
        String dTable = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getString("DEFAULT_TABLE","");
        // The label names the stored default table only when one has been stored; otherwise it
        // keeps the layout's text.
        if (!dTable.isEmpty()) {
            tableLabel.setText(getResources().getString(R.string.selectedTable, dTable));
        }
        // Setting a value before observing means the new observer receives it once the view
        // lifecycle starts, so loadTables first runs then and runs again on each later update.
        viewModel.updates.setValue(System.currentTimeMillis());

        viewModel.updates.observe(getViewLifecycleOwner(),
                updateTime -> loadTables());
       return root;
    }




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The analytics instance is fetched from the host activity, so this must run while the
        // fragment is attached.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tables, menu);
    }


    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {
        // Handle item selection
        switch(item.getItemId()) {
            case R.id.action_select_table:
                    // This relies on the single choice mode set in loadTables; a negative position
                    // means no row is checked.
                    int position2 = tableList.getCheckedItemPosition();
                    if (position2 < 0) {
                        Toast.makeText(requireActivity(),
                                R.string.select_table_first,
                                Toast.LENGTH_LONG).show();
                        return false;
                    }
                    String selectedTable = tableList.getAdapter().getItem(position2).toString();
                    // This must be stored before navigating, because FieldsFragment reads it in
                    // its onCreateView.
                    viewModel.selectedTable = selectedTable;
                    // find the navigation controller of this fragment, its parents or its view
                    Fragment fragment = this;
                    NavController navController;
                    // Walks up the parents through mParentFragment. At each level it checks the
                    // fragment itself and then the fragment held in
                    // getParentFragmentManager().mPrimaryNav for a NavHostFragment. Past the root it
                    // falls back to the controller found from getView(), and fails if there is no
                    // view.
                    while (true) {
                        if (fragment == null) {
                            View view = getView();
                            if (view == null) {
                                throw new IllegalStateException("Fragment " + this
                                        + " does not have a NavController set");
                            }
                            navController = Navigation.findNavController(view);
                            break;
                        }
                        if (fragment instanceof NavHostFragment) {
                            navController = ((NavHostFragment) fragment).getNavController();
                            break;
                        }
                        Fragment primaryFragment = fragment.getParentFragmentManager().mPrimaryNav;
                        if (primaryFragment instanceof NavHostFragment) {
                            navController = ((NavHostFragment) primaryFragment).getNavController();
                            break;
                        }
                        fragment = fragment.mParentFragment;
                    }
                    // From here the code resolves navigation to R.id.fieldsFragment2 on the
                    // controller's internal state. It finds the current destination, looks the id
                    // up as an action, then picks the target, the options and the arguments.
                    NavControllerImpl navState = navController.impl;
                    NavDestination currentDestination;
                    // With an empty back stack startDestination is used; otherwise the
                    // destination of the top entry.
                    if (navState.backQueue.isEmpty()) {
                        currentDestination = navState.startDestination;
                    } else {
                        currentDestination = navState.backQueue.last().destination;
                    }
                    if (currentDestination == null) {
                        throw new IllegalStateException("No current destination found. Ensure a navigation graph has been set for NavController "
                                + navController + ".");
                    }
                    // The id is first tried as an action of the current destination; if there is
                    // none, the same id is used directly as a destination id.
                    NavAction action = currentDestination.getAction(R.id.fieldsFragment2);
                    NavOptions navOptions;
                    int destinationId;
                    Bundle args;
                    if (action != null) {
                        navOptions = action.navOptions;
                        Bundle defaultArgs = action.defaultArguments;
                        destinationId = action.destinationId;
                        if (defaultArgs != null) {
                            // A new empty bundle receives the action's default arguments, so the
                            // navigation gets its own bundle rather than the action's.
                            args = BundleKt.bundleOf(Arrays.copyOf(new kotlin.Pair[0], 0));
                            args.putAll(defaultArgs);
                        } else {
                            args = null;
                        }
                    } else {
                        // Without an action there are no options or default arguments, and the id
                        // itself is the destination.
                        navOptions = null;
                        args = null;
                        destinationId = R.id.fieldsFragment2;
                    }
                    // A destination of 0 with a popUpTo target only pops the back stack, tells
                    // listeners if anything was popped, and returns true without navigating
                    // anywhere.
                    if (destinationId == 0 && navOptions != null) {
                        int popUpTo = navOptions.popUpToId;
                        if (popUpTo != -1) {
                            if (popUpTo != -1 && navState.popBackStackInternal(popUpTo, navOptions.popUpToInclusive, false)) {
                                navState.dispatchOnDestinationChanged();
                            }
                            return true;
                        }
                    }
                    // A destination of 0 without a usable popUpTo cannot be navigated to, so it is
                    // rejected here.
                    if (destinationId == 0) {
                        throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
                    }
                    // The target is searched for in the controller's graph; a null result means
                    // the id is unknown from here.
                    NavDestination destination = navState.findDestination(destinationId, null);
                    if (destination == null) {
                        NavContext idNames = navController.navContext;
                        String destinationName = NavDestination.getDisplayName(idNames, destinationId);
                        // The error message differs by case: with no action the id was used as a
                        // destination, and with an action it is the action's target that is
                        // missing.
                        if (action == null) {
                            throw new IllegalArgumentException("Navigation action/destination " + destinationName
                                    + " cannot be found from the current destination " + currentDestination);
                        }
                        String message = eq.m("Navigation destination ", destinationName, " referenced from action ")
                                .append(NavDestination.getDisplayName(idNames, R.id.fieldsFragment2))
                                .append(" cannot be found from the current destination ").append(currentDestination).toString();
                        throw new IllegalArgumentException(message.toString());
                    }
                    // Navigation runs with the action's options and copied arguments, or with
                    // neither when no action was found.
                    navState.navigate(destination, args, navOptions);
                return true;
            case R.id.action_set_default_table:
                // The event is logged before the selection check, so it is recorded even when no
                // table is checked or the action is refused below.
                Bundle params3 = new Bundle();
                params3.putString("item_id",
                        Build.BRAND + "|" + Build.MODEL + "|" + "tableuse");
                params3.putString("content_type", "tableuse");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params3);
                int position3 = tableList.getCheckedItemPosition();
                if (position3 < 0) {
                    Toast.makeText(requireActivity(),
                            R.string.select_table_first,
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                String table = tableList.getAdapter().getItem(position3).toString();
                // A table that is already the stored default is refused with a toast rather than
                // written again.
                if (isDefaultTable(table))
                {
                    Toast.makeText(requireActivity(),
                            R.string.table_is_already_default,
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                SharedPreferences pref = requireActivity().getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(requireActivity()), Context.MODE_PRIVATE);
                String defaultField;
                // This key is written by FieldsFragment when a default field is chosen for the
                // table; without it the table cannot become the default, because no field would go
                // with it.
                if (pref.contains("xzs".concat(table)))
                    defaultField = pref.getString("xzs".concat(table),"");
                else {
                    Toast.makeText(requireActivity(),
                            R.string.the_table_has_no_default_field,
                            Toast.LENGTH_LONG).show();
                    return false;
                }

                // Both DEFAULT_TABLE and DEFAULT_FIELD are written, and then the host activity is
                // finished.
                setDefaultTable(table, defaultField);
                requireActivity().finish();
                return true;

            case R.id.action_rename_table:
                int position = tableList.getCheckedItemPosition();
                if (position < 0) {
                    Toast.makeText(requireActivity(),
                            R.string.select_table_first,
                            Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    // The rename dialog is built like FieldsFragment's, prefilled and filtered,
                    // but passes mode 1 to RenameClickListener for a table.
                    String oldTable = tableList.getAdapter().getItem(position).toString();
                    AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
                    alert.setTitle(R.string.rename_table);
                    final EditText editText = new EditText(getActivity());
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = new IdentifierInputFilter();
                    editText.setFilters(filters);
                    editText.setText(oldTable);
                    AlertController.AlertParams renameParams = alert.P;
                    renameParams.view = editText;
                    renameParams.positiveText = "OK";
                    renameParams.positiveListener = new RenameClickListener(this, editText, oldTable, 1);
                    renameParams.negativeText = "Cancel";
                    // Cancel gets DialogCloseListener 0, delete's "no" gets DialogCloseListener 1.
                    renameParams.negativeListener = new DialogCloseListener(0);
                    alert.show();
                }
                return true;
            case R.id.action_import_table:
                // ACTION_GET_CONTENT with a text MIME type lets the user pick any text file;
                // MainActivity receives the result under IMPORT_FROM_FILE.
                Intent importTable = new Intent()
                        .setType("text/*").setAction(Intent.ACTION_GET_CONTENT);
                  requireActivity().startActivityForResult(importTable, MainActivity.IMPORT_FROM_FILE);
                return true;
            case R.id.action_export_all:
                Bundle params2 = new Bundle();
                params2.putString("item_id",
                        Build.BRAND + "|" + Build.MODEL);
                params2.putString("content_type", "exportall");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);
                // The cast requires the host to be MainActivity, whose request codes and
                // preferences this action uses.
                MainActivity activity = (MainActivity) requireActivity();
                SharedPreferences sp = activity.getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE);
                // The tree URI chosen for an earlier export is saved under this key; an empty
                // value skips straight to the folder picker.
                String exportString = sp.getString("URI_TREE_STRING", "");
                if (!exportString.isEmpty()) {
                    // The saved folder is offered again only if a persisted permission for exactly
                    // the same URI string still grants write access.
                    List<UriPermission> permissions = activity.getContentResolver().getPersistedUriPermissions();
                    for (UriPermission permission : permissions) {
                        if (permission.getUri().toString().equals(exportString) &&
                                permission.isWritePermission()) {
                            Uri treeUri = Uri.parse(exportString);
                            // The document URI of the tree's root is built so that DocumentFile
                            // can give the folder's name for the dialog message.
                            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri,
                                    DocumentsContract.getTreeDocumentId(treeUri));
                            DocumentFile file = new DocumentFile(activity, 13, docUri);
                            String message = activity.getString(R.string.you_have_already_granted_access_to_export_all, file.getName());
                            AlertDialog.Builder alertD = new AlertDialog.Builder(activity);
                            alertD.setTitle(R.string.create_sf_directory);
                            AlertController.AlertParams alertParams = alertD.P;
                            alertParams.message = message;
                            // OK reuses the saved folder with UriPermissionClickListener mode 0,
                            // the neutral button picks another folder with mode 1, and Cancel
                            // closes the dialog.
                            alertD.setPositiveButton(android.R.string.ok,
                                            new UriPermissionClickListener(activity, treeUri, 0));
                            alertD.setNegativeButton(android.R.string.cancel,
                                            new DialogCloseListener(18));
                            alertParams.neutralText = alertParams.context.getText(R.string.continue_with_a_different_folder);
                            alertParams.neutralListener = new UriPermissionClickListener(activity, treeUri, 1);
                            alertParams.iconId = android.R.drawable.ic_dialog_alert;
                            alertD.show();
                            // The method returns at the first matching permission, so only one
                            // dialog is shown.
                            return true;
                        }
                    }
                }
                // The flags ask for a persistable prefix grant with read and write access, so a
                // folder picked here can later be matched by the permission check above.
                Intent intent = new Intent().addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION |
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        .setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // EXTRA_INITIAL_URI exists from API 26.
                if (Build.VERSION.SDK_INT >= 26) {
                    String initialUri = activity.getSharedPreferences(
                            PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE).getString(
                            "URI_TREE_HINT", "");
                    if (!initialUri.isEmpty())
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri));
                }
                // MainActivity receives the chosen folder under SELECT_HINT_DIRECTORY.
                activity.startActivityForResult(intent,
                        MainActivity.SELECT_HINT_DIRECTORY);
                return true;
            case R.id.action_export_table:
                Bundle params = new Bundle();
                params.putString("item_id",
                        Build.BRAND + "|" + Build.MODEL);
                params.putString("content_type", "tableexport");
                // This event is also logged before the selection check, so it is recorded even
                // when no table is checked.
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                int position4 = tableList.getCheckedItemPosition();
                if (position4 < 0) {
                    Toast.makeText(requireActivity(),
                            R.string.select_table_first,
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                String selectedTable4 = tableList.getAdapter().getItem(position4).toString();
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_CREATE_DOCUMENT);
                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                intent2.setType("text/*");
                // The suggested file name is the table name plus ".txt", e.g. table "notes" gives
                // "notes.txt"; the user can change it in the picker.
                intent2.putExtra(Intent.EXTRA_TITLE, selectedTable4 + ".txt");
                // ACTION_CREATE_DOCUMENT with an openable text type asks the user where to create
                // the file; the result comes back under EXPORT_TO_FILE.
                requireActivity().startActivityForResult(intent2, MainActivity.EXPORT_TO_FILE);
                MainActivity mainAct = (MainActivity) requireActivity();
                // The result arrives only after this handler returns, so setting exportTable after
                // starting the picker is still in time for the result.
                mainAct.exportTable = selectedTable4;
                return true;
            case R.id.action_delete_table:
                int position5 = tableList.getCheckedItemPosition();
                if (position5 < 0) {
                    Toast.makeText(requireActivity(),
                            R.string.select_table_first,
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                // Unlike the fields screen, every row can be deleted here, since no position is
                // refused.
                String table2 = tableList.getAdapter().getItem(position5).toString();
                AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
                alert.setTitle(R.string.confirm_delete);
                AlertController.AlertParams deleteParams = alert.P;
                deleteParams.message = getString(R.string.delete_table_are_you_sure);
                alert.setPositiveButton(android.R.string.ok,
                                new ItemActionListener(2, this, table2));
                alert.setNegativeButton(android.R.string.no,
                                new DialogCloseListener(1));
                deleteParams.iconId = android.R.drawable.ic_dialog_alert;
                alert.show();
                return true;
            default:
        }
        return false;
    }

    /**
     * A null field leaves DEFAULT_FIELD as stored and only the table is written; the label is
     * updated in either case.
     */
    public final void setDefaultTable(String table, String field){
        Context context=requireActivity();
        SharedPreferences pref = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DEFAULT_TABLE", table);
        if (field!=null)
            editor.putString("DEFAULT_FIELD", field);
        editor.apply();
        tableLabel.setText(getResources().getString(R.string.selectedTable, table));
    }

    /**
     * Returns true only when the name equals the stored DEFAULT_TABLE; when nothing is stored the
     * empty default is compared instead.
     */
    public final boolean isDefaultTable (String table)
    {
        Context context = requireActivity();
        SharedPreferences pref = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        String dbtable = pref.getString("DEFAULT_TABLE","");
        return (table.equals(dbtable));
    }

    /**
     * On an exception the error text is shown in a toast and the list keeps its previous adapter.
     */
    public final void loadTables()
    {
        ArrayList tables;
        try {
            SpeechFormsDatabase dao = new SpeechFormsDatabase(getActivity());
            tables = dao.getTableNames();
        }
        catch (Exception e) {
            Toast.makeText(requireActivity(), e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        // Single choice mode with the activated row layout highlights the checked row and makes it
        // readable through getCheckedItemPosition, which each menu action needs.
        tableList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                requireActivity(),
                android.R.layout.simple_list_item_activated_1,
                tables);
        tableList.setAdapter(arrayAdapter);

    }

}
