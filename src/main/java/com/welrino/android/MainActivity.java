/*
 * Runs the app's main screen. It connects the toolbar to navigation, holds the activity-scoped
 * SelectionViewModel, and handles document picks returned under the request codes declared here.
 * An import reads a picked text file and passes it to SpeechFormsDatabase as SQL, then stamps the
 * view model's updates value so observers see a change. An export writes the CREATE statement for
 * exportTable to a picked document. A picked directory tree is persisted in default preferences
 * and handed to a background DispatchRunnable, while saveFile writes text or CSV rows into a tree
 * and replaces any same-named file.
 */
package com.welrino.android;

import clicklisteners.ViewClickListener;

import kotlin.collections.ArrayDeque;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.documentfile.provider.DocumentFile;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.internal.NavControllerImpl;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.ToolbarOnDestinationChangedListener;

import app.measurement.bundle.DispatchRunnable;
import tasks.NavigateUpFallbackListener;

import androidx.preference.PreferenceManager;

import app.listeners.UiUtils;
import app.listeners.SpeechFormsDatabase;

import app.viewmodel.SelectionViewModel;

import app.support.DialogCloseListener;
import navui.NavigationClickListener;
import util.Utils;
import androidx.core.view.WindowCompat;

public class MainActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * Request codes matched in onActivityResult. Each one selects exactly one branch there, and
     * the values must stay distinct because the branches are independent ifs rather than else-ifs.
     */
    public static final int SELECT_HINT_DIRECTORY = 675;
    public static final int IMPORT_FROM_FILE = 323;
    public static final int EXPORT_TO_FILE = 333;
    /**
     * Looked up in onCreate and made visible in onActivityResult just before the directory work
     * starts on a background thread.
     */
    public ProgressBar progressBar;
    public String langCode = "";
    // The table whose CREATE statement the export (333) writes; set by TablesFragment.
    public String exportTable;
    /**
     * The default true only matters before onCreate, which reloads it from the INC_FIELD_NAMES
     * preference and also falls back to true when the key is absent.
     */
    public boolean incFieldNames = true;
    public FirebaseAnalytics analytics;
    /**
     * Obtained in onCreate through the activity's ViewModelProvider, so it outlives configuration
     * changes. A successful import writes a timestamp to its updates field.
     */
    public SelectionViewModel viewModel;

    // Lets the navigation fallback listener reach the default up navigation.
    public static boolean callSuperNavigateUp(MainActivity activity) {
        // Goes through the private bridge because super.onNavigateUp can only be invoked from
        // inside this class.
        return activity.superOnNavigateUp();
    }

    // Replaces any file of the same name in the directory with the given text, or with the rows as CSV.
    public final void saveFile(DocumentFile directory, String fileName, String text, ArrayList rows) {
        Context context = directory.context;
        ContentResolver contentResolver = context.getContentResolver();
        Uri treeUri = directory.uri;
        // Lists the directory's children straight through DocumentsContract. The children URI is
        // built from the tree URI's document id, and only the document_id column is requested;
        // every child URI is then rebuilt relative to the same tree.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri,
                DocumentsContract.getDocumentId(treeUri));
        ArrayList<Uri> childUris = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A failed query is only logged, leaving childUris empty or partial. In that case no
            // existing file is found and creation simply proceeds. A null cursor makes moveToNext
            // throw, which takes the same path.
            cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
            while (cursor.moveToNext()) {
                childUris.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)));
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            if (cursor != null) {
                // Runtime exceptions from closing propagate, while checked ones are swallowed so a
                // close failure does not abort the save.
                try {
                    Utils.close(cursor);
                } catch (RuntimeException rethrown) {
                    throw rethrown;
                } catch (Exception ignored) {
                }
            }
        }
        // Example: a folder holding a.txt and b.csv yields two child URIs, and so two DocumentFile
        // wrappers sharing the directory's context.
        Uri[] uris = childUris.toArray(new Uri[childUris.size()]);
        DocumentFile[] files = new DocumentFile[uris.length];
        for (int i = 0; i < uris.length; i++) {
            files[i] = new DocumentFile(context, 13, uris[i]);
        }
        DocumentFile existing = null;
        // Only the first child whose name equals fileName exactly is taken. A null name never
        // matches, because equals(null) is false.
        for (DocumentFile file : files) {
            if (fileName.equals(file.getName())) {
                existing = file;
                break;
            }
        }
        if (existing != null) {
            try {
                // Deleting first is what turns the create below into a replace. A failed delete is
                // ignored and creation still goes ahead.
                DocumentsContract.deleteDocument(existing.context.getContentResolver(),
                        existing.uri);
            } catch (Exception ignored) {
            }
        }
        // Non-null text takes priority even if rows is also passed. Rows are written, as text/csv,
        // only when text is null.
        String mimeType = text != null ? "text/plain" : "text/csv";
        Uri fileUri = null;
        try {
            // If creation fails, fileUri stays null and target becomes null. The target.uri access
            // below then throws inside the try and ends up wrapped in the RuntimeException.
            fileUri = DocumentsContract.createDocument(context.getContentResolver(), treeUri, mimeType, fileName);
        } catch (Exception ignored) {
        }
        DocumentFile target = fileUri != null ? new DocumentFile(context, 13, fileUri) : null;
        try {
            // Opens through this activity's resolver rather than the directory's context. The
            // finally block closes the stream even when writing throws.
            OutputStream stream = getContentResolver().openOutputStream(target.uri);
            try {
                OutputStreamWriter writer = new OutputStreamWriter(stream, "UTF-8");
                if (text != null) {
                    writer.append(text);
                } else {
                    Csv.writeRows(writer, rows);
                }
                // Flushing and closing the writer before the scan makes the content complete when
                // it is scanned. Closing the writer also closes the underlying stream, so the
                // close in finally acts on an already-closed stream.
                writer.flush();
                writer.close();
                // The scan receives the document URI's path and the text/plain type for both the
                // text and the CSV case.
                MediaScannerConnection.scanFile(this, new String[]{target.uri.getPath()},
                        new String[]{"text/plain"}, null);
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            // Every failure reaches the caller as an unchecked exception that keeps the original
            // cause.
            throw new RuntimeException("Something went wrong : " + e.getMessage(), e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 35 the window draws edge to edge, and the system bars are made transparent only
        // after the layout has been set. Older versions keep default inset fitting.
        if (Build.VERSION.SDK_INT >= 35)
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.a_main);
        if (Build.VERSION.SDK_INT >= 35)
            UiUtils.setTransparentSystemBars(this);

        // Obtain the FirebaseAnalytics instance.
        this.analytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.opt_toolbar2);
        setSupportActionBar(toolbar);
        // Builds the provider by hand from the activity's store, default factory and creation
        // extras, so the model is scoped to this activity.
        ViewModelStore store        = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras           = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        final ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // The key is the default-key prefix plus the qualified class name. Any default-key lookup
        // of SelectionViewModel on this activity therefore returns the same instance, and local or
        // anonymous classes, which lack such a name, are rejected.
        KClass modelClass = Reflection.getOrCreateKotlinClass(SelectionViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName != null) {
            this.viewModel = (SelectionViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
        } else
            throw new IllegalArgumentException("Local and anonymous classes can not be"
                + " ViewModels");
        // Names the default preferences file explicitly, so this reads the same file that
        // PreferenceManager's default accessor uses.
        SharedPreferences prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        this.incFieldNames = prefs.getBoolean("INC_FIELD_NAMES", true);

        progressBar = this.findViewById(R.id.progress_bar);
        FloatingActionButton fab = this.findViewById(R.id.fab);
        fab.setOnClickListener(new ViewClickListener(this, 11));

        // The a_main layout set above must contain nav_host_fragment. Navigation.findNavController
        // throws when no controller is found there.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // With an empty top-level set, no destination counts as top level, so the toolbar offers
        // up navigation on every destination.
        Set topLevelDestinations = new HashSet();
        NavigateUpFallbackListener fallbackListener = new NavigateUpFallbackListener(this);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration(topLevelDestinations, 24, fallbackListener);
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        ToolbarOnDestinationChangedListener toolbarNav = new ToolbarOnDestinationChangedListener(toolbar, appBarConfiguration);
        // Adding straight to the controller's listener list does not notify the new listener. The
        // block below therefore replays the topmost back-stack entry so the toolbar matches the
        // screen already shown.
        NavControllerImpl controller = navController.impl;
        controller.destinationListeners.add(toolbarNav);
        // Bring the toolbar up to date with the current destination
        ArrayDeque<NavBackStackEntry> backQueue = controller.backQueue;
        // With an empty back stack nothing is replayed, and the listener first updates on the next
        // navigation event.
        if (!backQueue.isEmpty()) {
            NavBackStackEntry entry = backQueue.last();
            NavDestination destination = entry.destination;
            Bundle arguments = entry.args.toBundle();
            toolbarNav.onDestinationChanged(controller.owner, destination, arguments);
        }
        // Toolbar navigation clicks go to NavigationClickListener with the same controller and
        // configuration that drive the toolbar's display.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(navController, appBarConfiguration));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; add items to the action bar if it's present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and a cancelled pick falls through with no effect.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMPORT_FROM_FILE) {
                Uri uri = data.getData();
                if (uri == null) {
                    Toast.makeText(this, "URI = null", Toast.LENGTH_LONG).show();
                    return;
                }
                InputStream inputStream = null;
                try {
                    // An open failure shows the exception text in a toast and aborts the import.
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (Exception ex) {
                    Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
                    return;
                }

                // Reads in the platform default charset and rebuilds the text line by line with
                // '\n' endings. Example: "a\r\nb" becomes "a\nb\n", so a trailing newline is
                // always present.
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    while ((line = br.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                } catch (Exception e) {
                    // A read error closes the stream and only logs. No message reaches the user.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) { }
                    }
                    Log.i("kuku", e.toString());
                    return;
                }
                String sql = sb.toString();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) { }
                }

                try {
                    // The whole file text goes to execSQL in a single call on a fresh helper. Any
                    // failure, including text that is not SQL, shows text_file_not_sql and skips
                    // the success steps.
                    SpeechFormsDatabase dbHelper = new SpeechFormsDatabase(this);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    db.execSQL(sql);
                    db.close();
                } catch (Exception ignored) {
                    Toast.makeText(this, R.string.text_file_not_sql, Toast.LENGTH_LONG).show();
                    return;
                }
                // The current time gives observers of updates a new value on every successful
                // import.
                viewModel.updates.setValue(System.currentTimeMillis());
                Toast.makeText(this, R.string.text_import_succeeded, Toast.LENGTH_LONG).show();
            }
            // Fetches the CREATE SQL for exportTable and writes it as UTF-8 to the picked
            // document. try-with-resources closes the stream even if writing throws, and any
            // failure shows a toast and stops before the dialog.
            if (requestCode == EXPORT_TO_FILE) {
                Uri uri = data.getData();
                if (uri == null) {
                    Toast.makeText(this, "URI = null", Toast.LENGTH_LONG).show();
                    return;
                }
                String sql;
                try {
                    SpeechFormsDatabase dbHelper = new SpeechFormsDatabase(this);
                    sql = dbHelper.getCreateSql(exportTable);
                    try (OutputStream outputStream = getContentResolver().openOutputStream(uri)){
                        Writer w = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
                        w.append(sql);
                        w.flush();
                        w.close();
                    }
                } catch(Exception ex) {
                    Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                String displayName;
                // Asks the provider for the document's display name to put in the confirmation. A
                // null or empty cursor shows no dialog, and a missing DISPLAY_NAME column makes
                // getColumnIndexOrThrow throw.
                try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        displayName = cursor.getString(
                                cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.text_import_succeeded);
                        builder.P.message = getString(R.string.text_file_created, displayName);
                        DialogCloseListener okListener = new DialogCloseListener(19);
                        builder.setPositiveButton(android.R.string.yes, okListener);
                        builder.P.iconId = android.R.drawable.ic_dialog_alert;
                        builder.show();
                    }
                }
            }
            if (requestCode == SELECT_HINT_DIRECTORY) {
                Uri treeUri = data.getData();
                if (treeUri == null) {
                    return;
                }
                // docUri points at the root document of the picked tree, while treeUri itself is
                // kept for tree-wide access. Both strings are stored in default preferences.
                Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri,
                        DocumentsContract.getTreeDocumentId(treeUri));
                final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                // Taking persistable read and write permission is what lets the stored tree URI be
                // reopened after this grant would otherwise lapse.
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                SharedPreferences prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("URI_TREE_STRING", treeUri.toString());
                prefsEditor.putString("URI_TREE_HINT", docUri.toString());
                // apply writes in the background, so the DispatchRunnable started next gets
                // treeUri directly rather than reading it back.
                prefsEditor.apply();
                // Update the UI
                progressBar.setVisibility(View.VISIBLE);
                // Work on the tree runs on a new plain thread so the UI thread stays free. The
                // progress bar is shown before the thread starts.
                new Thread(new DispatchRunnable(this, treeUri, 23, false)).start();
            }
        }
    }

    /**
     * Private bridge to the inherited onNavigateUp. Outside code reaches it only through
     * callSuperNavigateUp.
     */
    private boolean superOnNavigateUp() {
        return super.onNavigateUp();
    }
}
