/*
 * Robolectric tests of ReplacementA, opened before each test with the en-US language code. rules()
 * reads the adapter's cursor rows, taking columns 1 to 3 as language, phrase and replacement, so
 * the tests compare text rather than ids. Editors are ReplacementDialogFragment instances found by
 * tag in the framework FragmentManager: newrepl for adding and updrepl for editing. Each dialog
 * action is followed by idling the main looper so that posted work finishes first.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.SpeechFormsDatabase;
import app.listeners.UiUtils;
import forms.ReplacementDialogFragment;

/** The replacements screen: a language's rules listed, added, edited, deleted; language menu; help. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementsTest {
    private ReplacementA screen;
    private ListView list;

    /**
     * Runs before each test, so every test starts from a fresh screen showing the seeded rules.
     */
    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacementA.class).putExtra("LANG_CODE", "en-US");
        screen = Robolectric.buildActivity(ReplacementA.class, intent).setup().get();
        list = screen.findViewById(R.id.repllist);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The listed rules as "LANG_CODE FROM_STR>TO_STR". */
    private List<String> rules() {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is the cursor moved to that row, so the columns are read by their
            // fixed positions.
            Cursor c = (Cursor) adapter.getItem(i);
            rows.add(c.getString(1) + " " + c.getString(2) + ">" + c.getString(3));
        }
        return rows;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private ReplacementDialogFragment editor(String tag) {
        // This is the framework FragmentManager, so the editors are looked up there and not in a
        // support manager.
        return (ReplacementDialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void seededRulesAreListedAndARuleIsAddedEditedAndDeleted() {
        List<String> seeded = rules();
        // The seeded rules include plain text replacements and ones whose replacement is a #n#
        // code.
        assertTrue(seeded.containsAll(Arrays.asList("en-US comma>,", "en-US scratch that>#1#", "en-US next field>#2#")));
        assertTrue(seeded.stream().allMatch(r -> r.startsWith("en-US ")));

        shadowOf(screen).clickMenuItem(R.id.action_add_entry);
        idle();
        // Only the phrase is filled, so saving is refused with a toast and the list is unchanged.
        editor("newrepl").fromField.setText("smiley");
        ok();
        assertEquals(seeded, rules());
        assertEquals(screen.getString(R.string.replacement_fields_empty), ShadowToast.getTextOfLatestToast());

        shadowOf(screen).clickMenuItem(R.id.action_add_entry);
        idle();
        editor("newrepl").fromField.setText("smiley");
        editor("newrepl").toField.setText(":)");
        ok();
        // The new rule's position is found by its text and reused below for the edit and the
        // delete.
        int row = rules().indexOf("en-US smiley>:)");
        assertEquals(seeded.size() + 1, rules().size());

        long id = list.getAdapter().getItemId(row);
        // A short click opens the update editor with that row's rule filled in.
        list.performItemClick(null, row, id);
        idle();
        assertEquals("smiley", editor("updrepl").fromField.getText().toString());
        editor("updrepl").toField.setText(";)");
        ok();
        // The edited rule stays at the same position with its new replacement.
        assertEquals("en-US smiley>;)", rules().get(row));

        // A long press asks for confirmation, and OK deletes the row, leaving exactly the seeded
        // rules.
        screen.onItemLongClick(list, null, row, id);
        ok();
        assertEquals(seeded, rules());
    }

    @Test
    public void anUnreadableRulesTableClosesTheScreenWithAToast() {
        // Dropping the rules table makes the next screen's query fail.
        new SpeechFormsDatabase(screen).getWritableDatabase().execSQL("DROP TABLE ZAMENA1562");
        Intent intent = new Intent(screen, ReplacementA.class).putExtra("LANG_CODE", "en-US");
        ActivityController<ReplacementA> broken = Robolectric.buildActivity(ReplacementA.class, intent).setup();
        // The failure shows as this toast and the activity finishes rather than crashing.
        assertEquals("Database unavailable", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.get().isFinishing());
        broken.destroy();
    }

    @Test
    public void languageMenuSwitchesTheListAndHelpShows() {
        shadowOf(screen).clickMenuItem(R.id.action_languages);
        idle();
        // LANGUAGES holds three entries per language, so integer division of the code's index by
        // three gives its row in the chooser.
        int german = Arrays.asList(UiUtils.LANGUAGES).indexOf("de-DE") / 3;
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, german, german);
        idle();
        assertTrue(rules().contains("de-DE komma>,"));
        assertTrue(rules().stream().allMatch(r -> r.startsWith("de-DE ")));
        Toolbar toolbar = screen.findViewById(R.id.opt_toolbar2);
        // The toolbar's language item shows the selected code as its title.
        assertEquals("de-DE", toolbar.getMenu().findItem(R.id.action_languages).getTitle().toString());

        shadowOf(screen).clickMenuItem(R.id.action_help);
        idle();
        // The help dialog's title is the replacements help text.
        assertEquals(screen.getString(R.string.text_help_replacements), String.valueOf(shadowOf(dialog()).getTitle()));
        assertTrue(dialog().isShowing());
    }
}
