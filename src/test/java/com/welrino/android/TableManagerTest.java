/*
 * Robolectric tests that drive MainActivity's tables and fields screens as a user would, through
 * menu items, the floating button, dialogs and the toolbar's up button. They then check the
 * database through SpeechFormsDatabase, the default SharedPreferences, the list rows, toasts and
 * the activities that were started for a result. Almost every helper ends by idling the main
 * looper so that posted navigation, fragment transactions and dialog callbacks finish before the
 * next step. screen() looks up whichever fragment the nav host currently shows, so it has to be
 * called again after each navigation. Export and import are completed by calling onActivityResult
 * with file Uris, and Folder is a documents provider backed by a temporary directory for the
 * export-all test.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toolbar;

import com.welrino.android.ui.fields.FieldsFragment;
import com.welrino.android.ui.tables.TablesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.SpeechFormsDatabase;
import androidx.preference.PreferenceManager;

/** The table manager: tables and fields created, opened, made default, renamed, deleted, reordered, exported, imported. */
@RunWith(RobolectricTestRunner.class)
public class TableManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);

    /**
     * Opens a new database helper on each call, runs the statements in order and closes it. Tests
     * call it before building the activity so the screens see the tables it creates.
     */
    private void sql(String... statements) {
        SQLiteDatabase db = new SpeechFormsDatabase(context).getWritableDatabase();
        for (String statement : statements) db.execSQL(statement);
        db.close();
    }

    /** Each row's columns after _id, as name=value. */
    private String rows(String table) {
        // Column 0 is skipped on the assumption that it is _id. All rows run together into one
        // string, and a null value prints as "null"; for example, the row ('a1','b1','c1') gives
        // "a=a1 b=b1 c=c1".
        SQLiteDatabase db = new SpeechFormsDatabase(context).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + table, null);
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) for (int i = 1; i < c.getColumnCount(); i++) s.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(' ');
        c.close();
        db.close();
        return s.toString().trim();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the navigation host shows. */
    @SuppressWarnings("unchecked")
    private static <T> T screen(MainActivity activity) {
        // The nav host is a platform Fragment registered in the activity's manager, and the screen
        // it shows is its child registered under the same id. The cast is unchecked, so a wrong T
        // fails only where the result is assigned.
        android.app.Fragment host = activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (T) host.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static void menu(MainActivity activity, int id) {
        // clickMenuItem goes through the activity's options-item handling, so the action sees
        // whatever row is currently checked.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Types the text (if any) into the latest dialog and presses OK. */
    private static void answer(String text) {
        // Assumes the latest dialog is an AlertDialog whose custom view is the EditText itself.
        // Passing null only confirms, which is how delete prompts are answered.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The floating button opens a name prompt on the current screen, so the same helper creates a
     * table on the tables screen and a field on the fields screen.
     */
    private static void fab(MainActivity activity, String name) {
        activity.findViewById(R.id.fab).performClick();
        answer(name);
    }

    /**
     * The up button has no id, so it is found as the ImageButton whose drawable is the toolbar's
     * navigation icon.
     */
    private static void up(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.opt_toolbar2);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) child.performClick();
        }
        idle();
    }

    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i).toString());
        return items;
    }

    /**
     * This only marks the row checked; the next menu action is what reads and acts on it.
     */
    private static void check(ListView list, int row) {
        list.setItemChecked(row, true);
    }

    private void assertToast(int resId) {
        assertEquals(context.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Opens the table in the given row, adds the field "title", makes it the default field and goes back up. */
    private static void openAndSetDefaultField(MainActivity activity, int row) {
        // The new field "title" lands at row 1, after _id, which cannot be the default. Making it
        // the default also makes this table the default, so after two calls "other" is the default
        // table.
        check(((TablesFragment) screen(activity)).tableList, row);
        menu(activity, R.id.action_select_table);
        FieldsFragment fields = screen(activity);
        fab(activity, "title");
        check(fields.listView, 1);
        menu(activity, R.id.action_set_default_field);
        up(activity);
        assertTrue(screen(activity) instanceof TablesFragment);
    }

    /**
     * Table life cycle: the default cannot be set without a default field; setting it finishes the
     * activity; a rename moves the default keys; a delete clears them.
     */
    @Test
    public void tablesAreCreatedOpenedSetAsDefaultRenamedAndDeleted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fab(activity, "notes");
        fab(activity, "other");
        TablesFragment tables = screen(activity);
        assertEquals(Arrays.asList("notes", "other"), items(tables.tableList));

        check(tables.tableList, 0);
        // "notes" has no default field yet, so only a toast appears and DEFAULT_TABLE stays
        // unwritten.
        menu(activity, R.id.action_set_default_table);
        assertToast(R.string.the_table_has_no_default_field);
        assertFalse(prefs.contains("DEFAULT_TABLE"));

        openAndSetDefaultField(activity, 0);
        openAndSetDefaultField(activity, 1);
        assertEquals("other", prefs.getString("DEFAULT_TABLE", null));
        tables = screen(activity);
        check(tables.tableList, 0);
        // Now that notes has a stored default field, making it the default table writes both keys
        // and finishes the activity so the app can return to dictation.
        menu(activity, R.id.action_set_default_table);
        assertEquals("notes", prefs.getString("DEFAULT_TABLE", null));
        assertEquals("title", prefs.getString("DEFAULT_FIELD", null));
        assertTrue(activity.isFinishing());

        // The activity is finishing but has not been destroyed, so its list and menu keep working
        // for the rest of the test.
        check(tables.tableList, 0);
        menu(activity, R.id.action_rename_table);
        answer("memo");
        assertEquals(Arrays.asList("memo", "other"), items(tables.tableList));
        assertEquals("memo", prefs.getString("DEFAULT_TABLE", null));
        // The key made of "xzs" and the table name follows the rename: "xzsmemo" now holds "title"
        // and "xzsnotes" is gone.
        assertEquals("title", prefs.getString("xzsmemo", null));
        assertFalse(prefs.contains("xzsnotes"));

        check(tables.tableList, 0);
        menu(activity, R.id.action_delete_table);
        answer(null);
        assertEquals(Arrays.asList("other"), items(tables.tableList));
        assertFalse(prefs.contains("DEFAULT_TABLE"));
        assertFalse(prefs.contains("xzsmemo"));
    }

    @Test
    public void fieldsAreAddedSetAsDefaultRenamedDeletedAndReorderedKeepingTheRows() {
        // The table is created before the activity starts, so it is row 0 of the tables list.
        sql("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, a TEXT, b TEXT, c TEXT)",
                "INSERT INTO notes (a, b, c) VALUES ('a1', 'b1', 'c1')");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        check(((TablesFragment) screen(controller.get())).tableList, 0);
        menu(controller.get(), R.id.action_select_table);
        // The activity is recreated after navigating into the fields screen, which checks that the
        // table name and toolbar title come back.
        MainActivity activity = controller.recreate().get();
        FieldsFragment fields = screen(activity);
        assertEquals("notes", fields.tableName);
        assertEquals("notes", ((Toolbar) activity.findViewById(R.id.opt_toolbar2)).getTitle().toString());

        fab(activity, "d");
        // The list shows every column, _id included, and the floating button appended "d".
        assertEquals(Arrays.asList("_id", "a", "b", "c", "d"), items(fields.listView));
        check(fields.listView, 0);
        menu(activity, R.id.action_set_default_field);
        // Row 0 is _id, which is refused with a toast; row 2 is "b", which succeeds and also sets
        // DEFAULT_TABLE.
        assertToast(R.string.first_field_id);
        check(fields.listView, 2);
        menu(activity, R.id.action_set_default_field);
        assertEquals("notes", prefs.getString("DEFAULT_TABLE", null));
        assertEquals("b", prefs.getString("DEFAULT_FIELD", null));

        check(fields.listView, 2);
        menu(activity, R.id.action_rename_field);
        // Renaming the default field updates both DEFAULT_FIELD and the per-table key.
        answer("bee");
        assertEquals("bee", prefs.getString("DEFAULT_FIELD", null));
        assertEquals("bee", prefs.getString("xzsnotes", null));
        check(fields.listView, 3);
        // Row 3 is "c". Deleting the column drops its data, so the row now reads "a=a1 bee=b1
        // d=null", with the added "d" still empty.
        menu(activity, R.id.action_delete_field);
        answer(null);
        assertEquals("a=a1 bee=b1 d=null", rows("notes"));

        // With row 2 ("bee") checked, fieldsMic moves it up one place to row 1. Only the list
        // changes and primaryButton becomes enabled; the table keeps its old column order until
        // fieldsok.
        check(fields.listView, 2);
        activity.findViewById(R.id.fieldsMic).performClick();
        assertEquals(Arrays.asList("_id", "bee", "a", "d"), items(fields.listView));
        assertTrue(fields.primaryButton.isEnabled());
        // fieldsok applies the new order to the table, so the stored columns now run bee, a, d.
        activity.findViewById(R.id.fieldsok).performClick();
        assertEquals("bee=b1 a=a1 d=null", rows("notes"));
        check(fields.listView, 1);
        // After save_field_button and fieldsnook the list keeps the applied order and
        // primaryButton is disabled again.
        activity.findViewById(R.id.save_field_button).performClick();
        activity.findViewById(R.id.fieldsnook).performClick();
        assertEquals(Arrays.asList("_id", "bee", "a", "d"), items(fields.listView));
        assertFalse(fields.primaryButton.isEnabled());

        // Row 1 is "bee", the default field, so deleting it clears both default keys and leaves
        // the field label with an empty name.
        check(fields.listView, 1);
        menu(activity, R.id.action_delete_field);
        answer(null);
        assertEquals("a=a1 d=null", rows("notes"));
        assertFalse(prefs.contains("DEFAULT_FIELD"));
        assertFalse(prefs.contains("xzsnotes"));
        assertEquals(activity.getString(R.string.selectedField, ""), fields.fieldLabel.getText().toString());
    }

    @Test
    public void anExportedTableImportsBackAsTheSameTable() throws Exception {
        sql("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT)");
        // The table's CREATE statement is taken before any screen opens; export must write exactly
        // this text and import must recreate it.
        String created = new SpeechFormsDatabase(context).getCreateSql("notes");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TablesFragment tables = screen(activity);
        check(tables.tableList, 0);
        menu(activity, R.id.action_export_table);
        // Export starts an activity for a result, with a suggested file name of the table name
        // plus ".txt". The test answers it itself by passing a file Uri to onActivityResult.
        IntentForResult export = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(333, export.requestCode);
        assertEquals("notes.txt", export.intent.getStringExtra(Intent.EXTRA_TITLE));
        File file = File.createTempFile("notes", ".txt");
        activity.onActivityResult(333, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(created, read(file));

        check(tables.tableList, 0);
        menu(activity, R.id.action_delete_table);
        answer(null);
        assertTrue(items(tables.tableList).isEmpty());
        // Import also starts an activity for a result. Its answer runs the file's statement and
        // recreates "notes" with an identical schema.
        menu(activity, R.id.action_import_table);
        assertEquals(323, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(323, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Arrays.asList("notes"), items(tables.tableList));
        assertEquals(created, new SpeechFormsDatabase(context).getCreateSql("notes"));

        // Text that is not a statement produces the text_file_not_sql toast instead.
        Files.write(file.toPath(), "not sql".getBytes(StandardCharsets.UTF_8));
        activity.onActivityResult(323, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertToast(R.string.text_file_not_sql);
    }

    /** A documents folder backed by a directory: document ids are file names, the root's id is "root". */
    public static class Folder extends ContentProvider {
        /**
         * Static so that the test can point the provider at a directory before it is registered;
         * every instance and every test shares it.
         */
        static File dir;

        @Override public boolean onCreate() { return true; }

        /**
         * A children query lists every file in dir, and any other query returns the single
         * document id. MatrixCursor.addRow throws unless the projection has exactly one column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[] names = uri.getPath().endsWith("/children") ? dir.list() : new String[]{DocumentsContract.getDocumentId(uri)};
            for (String name : names) cursor.addRow(new Object[]{name});
            return cursor;
        }

        /**
         * DocumentsContract's create and delete helpers reach the provider through call with these
         * method names. Any other method gets an empty bundle back.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
            Bundle out = new Bundle();
            if (method.equals("android:createDocument")) {
                // The new document's id is its file name, so the tree Uri and the directory stay
                // in step.
                String name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
                // Like a real provider, a taken name gets a suffix.
                Uri document = DocumentsContract.buildDocumentUriUsingTree(uri, new File(dir, name).exists() ? name + " (1)" : name);
                File file = new File(dir, DocumentsContract.getDocumentId(document));
                // Written through a plain stream: a provider's ParcelFileDescriptor can't be closed on this JVM without --add-opens java.io.
                shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(document, () -> {
                    try {
                        return new FileOutputStream(file);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                out.putParcelable(DocumentsContract.EXTRA_URI, document);
            } else if (method.equals("android:deleteDocument")) {
                new File(dir, DocumentsContract.getDocumentId(uri)).delete();
            }
            return out;
        }

        /**
         * The remaining operations are not used by the export and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void exportAllWritesEachTablesTxtAndCsvIntoTheChosenFolder() throws Exception {
        sql("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)", "INSERT INTO notes (title) VALUES ('hi, there')",
                "CREATE TABLE other (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Set before the provider is registered and before the activity starts, so that every
        // query and create goes to this directory.
        Folder.dir = Files.createTempDirectory("export").toFile();
        // A stale notes.txt is seeded. Because the expected listing has no name with " (1)",
        // export-all must remove it before creating notes.txt again.
        Files.write(new File(Folder.dir, "notes.txt").toPath(), "stale".getBytes(StandardCharsets.UTF_8));
        // The authority must match the one in the tree Uri that is returned to the activity below.
        Robolectric.setupContentProvider(Folder.class, "test.documents");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(activity, R.id.action_export_all);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(675, pick.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());

        activity.onActivityResult(675, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("test.documents", "root")));
        // Export-all finishes off the main thread. This loop polls for up to 200 × 25 ms = 5 s,
        // idling so its posted UI updates run, until progressBar is hidden.
        for (int i = 0; i < 200 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
        assertToast(R.string.export_all_done);
        String[] names = Folder.dir.list();
        Arrays.sort(names);
        assertEquals(Arrays.asList("notes.csv", "notes.txt", "other.csv", "other.txt"), Arrays.asList(names));
        SpeechFormsDatabase database = new SpeechFormsDatabase(context);
        assertEquals(database.getCreateSql("notes"), read(new File(Folder.dir, "notes.txt")));
        assertEquals(database.getCreateSql("other"), read(new File(Folder.dir, "other.txt")));
        // The CSV has a header of the column names and one line per row, each ending in \n; the
        // value containing a comma is quoted.
        assertEquals("_id,title\n1,\"hi, there\"\n", read(new File(Folder.dir, "notes.csv")));

        // The granted folder is offered again rather than the picker.
        menu(activity, R.id.action_export_all);
        // The picker request was already consumed above, so null here means no new picker was
        // started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
