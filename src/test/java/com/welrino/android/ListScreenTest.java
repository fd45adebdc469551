/*
 * Robolectric tests of ItemListActivity against a real SQLite table seeded through
 * SpeechFormsDatabase. seedTable creates a notes table and stores it as the default table and
 * field in the default preferences. It must therefore run before start builds the activity;
 * without it the screen finds no table. The tests drive the screen through list clicks, drawer
 * items, dialog buttons and direct onActivityResult calls. They then check the started intents,
 * the adapter's row count or the database itself.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.SpeechFormsDatabase;
import androidx.preference.PreferenceManager;

/** The list screen: rows of the default table, the no-table dialog, drawer items, CSV, delete, rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every body holds a comma, quotes and a newline, so export must quote and escape it and
     * import must restore it.
     */
    private void seedTable(String... titles) {
        SQLiteDatabase db = new SpeechFormsDatabase(context).getWritableDatabase();
        // Plain CREATE TABLE, so seedTable may run only once per test.
        db.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT)");
        for (String title : titles) db.execSQL("INSERT INTO notes (title, body) VALUES (?, ?)", new Object[]{title, "b, \"q\"\nline"});
        // Closed here; the activity opens its own connection to the same database.
        db.close();
        // commit writes synchronously, so both keys are stored before the activity reads them.
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).edit()
                .putString("DEFAULT_TABLE", "notes").putString("DEFAULT_FIELD", "title").commit();
    }

    private ItemListActivity start() {
        return Robolectric.buildActivity(ItemListActivity.class).setup().get();
    }

    /**
     * Row count of the list's adapter; it throws when no adapter is set, as happens with no table.
     */
    private int rows(ItemListActivity activity) {
        return ((ListView) activity.findViewById(R.id.item_list)).getAdapter().getCount();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button of the latest dialog, then runs posted work so its effects land before the
     * next check.
     */
    private static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Calls the activity's drawer handler directly with the real menu item, without opening the
     * drawer.
     */
    private void select(ItemListActivity activity, int id) {
        MenuItem item = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(id);
        activity.onNavigationItemSelected(item);
    }

    @Test
    public void listsTheDefaultTableAndOpensARowOrANewNote() {
        seedTable("first", "second");
        ItemListActivity activity = start();
        assertEquals(2, rows(activity));
        assertEquals("notes", activity.getTitle().toString());

        ListView list = activity.findViewById(R.id.item_list);
        // Position 1 is the second seeded row, whose AUTOINCREMENT id is 2, and that id must come
        // through as item_id.
        list.performItemClick(list.getChildAt(0), 1, list.getAdapter().getItemId(1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("item_id", -1));

        // The add button starts the detail screen with no item_id, which is how a new note is
        // opened.
        activity.findViewById(R.id.fab).performClick();
        Intent fresh = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), fresh.getComponent().getClassName());
        assertFalse(fresh.hasExtra("item_id"));
    }

    @Test
    public void withNoTableTheDialogOffersTheTableManager() {
        // No seedTable here, so no default table is set.
        ItemListActivity activity = start();
        // With no table, no adapter is attached at all, not even an empty one.
        assertNull(((ListView) activity.findViewById(R.id.item_list)).getAdapter());
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsStartTheirScreensAndRequests() {
        seedTable("a");
        ItemListActivity activity = start();
        // Each pair is a drawer item id and the activity class that item must start.
        Object[][] screens = {{R.id.nav_tables, MainActivity.class}, {R.id.nav_settings, SettingsActivity.class},
                {R.id.nav_help, Help.class}, {R.id.nav_about, About.class}};
        for (Object[] screen : screens) {
            select(activity, (Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        select(activity, R.id.nav_import);
        // Import and export use startActivityForResult with these request codes, which
        // onActivityResult matches later.
        assertEquals(123, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        select(activity, R.id.nav_export);
        assertEquals(133, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Clearing asks first, and the table is empty once the positive button is pressed.
        select(activity, R.id.nav_clear_table);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(activity));
    }

    @Test
    public void exportedCsvImportsBack() throws Exception {
        seedTable("one", "two");
        ItemListActivity activity = start();
        File file = File.createTempFile("notes", ".csv");
        // A file URI is passed in as the document picked for export and later for import.
        Uri uri = Uri.fromFile(file);
        // Calling onActivityResult with the export code writes the whole table to the URI right
        // away.
        activity.onActivityResult(133, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The header lists every column including _id. The body is quoted, its inner quotes are
        // doubled, and its newline is kept.
        assertTrue(csv, csv.startsWith("_id,title,body\n1,one,\"b, \"\"q\"\"\nline\"\n"));

        // Import appends instead of replacing. Two seeded rows plus two imported gives four, and
        // the imported rows get new ids 3 and 4, so row 4 holds the file's second row.
        activity.onActivityResult(123, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(4, rows(activity));
        SQLiteDatabase db = new SpeechFormsDatabase(context).getReadableDatabase();
        android.database.Cursor c = db.rawQuery("SELECT title, body FROM notes WHERE _id = 4", null);
        assertTrue(c.moveToFirst());
        assertEquals("two", c.getString(0));
        // The body survives the round trip unchanged, comma, quotes and newline included.
        assertEquals("b, \"q\"\nline", c.getString(1));
        c.close();
    }

    @Test
    public void longPressDeletesARowAfterConfirmation() {
        seedTable("keep", "drop");
        ItemListActivity activity = start();
        ListView list = activity.findViewById(R.id.item_list);
        // Returning true consumes the long press; position 1 targets the second row.
        assertTrue(activity.onItemLongClick(list, null, 1, list.getAdapter().getItemId(1)));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows(activity));
    }

    @Test
    public void ratePromptShowsOnTheNinthStartAfterItsDate() {
        seedTable("a");
        android.content.SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        // Eight starts must show no prompt. RATE_TIME is reset to 0 after each start, so the date
        // condition is already met and only the start count holds the prompt back.
        for (int i = 1; i <= 8; i++) {
            start();
            prefs.edit().putLong("RATE_TIME", 0).commit();
            // Any showing dialog fails this check, so a plain start must show no other dialog
            // either.
            assertFalse("start " + i, ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        start();
        AlertDialog prompt = dialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        // The later button closes the prompt and moves RATE_TIME into the future, which puts off
        // the next prompt.
        prompt.findViewById(R.id.laterButton).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(prefs.getLong("RATE_TIME", 0) > System.currentTimeMillis());
    }
}
