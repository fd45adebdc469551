/*
 * Robolectric tests for the dictation form, SpeechNoteFragment, as hosted by ItemDetailActivity
 * and by a two-pane ItemListActivity, on a wide screen with FocusShadow installed. Before every
 * test, seed() stores a "notes" table with one row, the default table, field and language, grants
 * the microphone permission and makes a recognition service resolvable. Dictation is simulated by
 * firing partial and final results on the latest ShadowSpeechRecognizer, so the form must already
 * be listening before say() is called. Tests then check field texts, focus, stored columns,
 * preferences, started intents and the latest dialog.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.listeners.SpeechFormsDatabase;
import app.listeners.SpeechNoteFragment;
import app.listeners.UiUtils;
import androidx.preference.PreferenceManager;

/** The voice form: fields, dictation with rules and commands, edit keys, save/delete, language, dialogs, two-pane. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1200dp-mdpi", shadows = FocusShadow.class)
public class VoiceFormTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The recognition-service intent for which seed() registers a resolvable service; one test
     * removes it to simulate a missing recognizer.
     */
    private final Intent engine = new Intent(RecognitionService.SERVICE_INTERFACE);
    private static final String GOOGLE = "com.google.android.googlequicksearchbox";

    @Before
    public void seed() {
        // The row is written and the database closed before any activity starts, so row 1 always
        // holds t1, b1 and e1.
        SQLiteDatabase db = new SpeechFormsDatabase(app).getWritableDatabase();
        db.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT, extra TEXT)");
        db.execSQL("INSERT INTO notes (title, body, extra) VALUES ('t1', 'b1', 'e1')");
        db.close();
        prefs().edit().putString("DEFAULT_TABLE", "notes").putString("DEFAULT_FIELD", "title").putString("LANG_CODE", "en-US").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = GOOGLE;
        ri.serviceInfo.name = "com.google.android.voicesearch.serviceapi.GoogleRecognitionService";
        ri.serviceInfo.applicationInfo = app.getApplicationInfo();
        // Resolving this intent to a service lets the form find a recognizer; the application's
        // own info gives the resolved service a valid application.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(engine, ri);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(app), 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An id of 0 or less omits item_id and opens an empty new form. Idling afterwards lets the
     * form's posted focus and listening work run before the caller checks it.
     */
    private ActivityController<ItemDetailActivity> start(long id) {
        Intent i = new Intent(app, ItemDetailActivity.class);
        if (id > 0) i.putExtra("item_id", id);
        ActivityController<ItemDetailActivity> c = Robolectric.buildActivity(ItemDetailActivity.class, i).setup();
        idle();
        return c;
    }

    private ItemDetailActivity open(long id) {
        return start(id).get();
    }

    private static SpeechNoteFragment form(AppCompatActivity a) {
        return (SpeechNoteFragment) a.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
    }

    /**
     * fieldsLayout alternates labels and edit boxes, so field k (counting from 1) is child 2k−1:
     * field 1 is child 1 and field 2 is child 3, with its label at child 2.
     */
    private static EditText field(SpeechNoteFragment f, int k) {
        return (EditText) f.fieldsLayout.getChildAt(2 * k - 1);
    }

    private static String text(SpeechNoteFragment f, int k) {
        return field(f, k).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        idle();
    }

    /**
     * A single event at (1,1) and time 0. Down and up are sent by separate calls, so a test can
     * idle between them to hold a key down.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String dialogTitle() {
        // String.valueOf turns a missing title into "null" instead of throwing.
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    private static Bundle result(String s) {
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(s)));
        return b;
    }

    /** Dictates s as Google's recognizer sends it: an unstable partial, a stable partial, then the final result. */
    private static void say(String s) {
        ShadowSpeechRecognizer sr = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The first partial is the first half rounded up: "more" gives "mo", and "first note" (10
        // characters) gives "first".
        Bundle first = result(s.substring(0, (s.length() + 1) / 2));
        first.putStringArrayList("android.speech.extra.UNSTABLE_TEXT", new ArrayList<>());
        sr.triggerOnPartialResults(first);
        sr.triggerOnPartialResults(result(s));
        sr.triggerOnResults(result(s));
        idle();
    }

    private String stored(String column, long id) {
        SQLiteDatabase db = new SpeechFormsDatabase(app).getReadableDatabase();
        // The id is a bound argument and the column is concatenated in. The method returns null
        // when no row has that id, which is how deletion is checked.
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM notes WHERE _id = ?", new String[]{Long.toString(id)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void existingRowShowsItsFieldsTheFabDictatesAndSaveUpdatesIt() {
        ItemDetailActivity a = open(1);
        SpeechNoteFragment f = form(a);
        // Three columns after _id give three label/edit pairs, six children; child 2 is the label
        // of field 2.
        assertEquals(6, f.fieldsLayout.getChildCount());
        assertEquals("body", ((TextView) f.fieldsLayout.getChildAt(2)).getText().toString());
        assertEquals("t1|b1|e1", text(f, 1) + "|" + text(f, 2) + "|" + text(f, 3));
        // DEFAULT_FIELD is "title", so field 1 has focus when the form opens.
        assertSame(field(f, 1), a.getCurrentFocus());
        assertFalse(f.listening);

        click(a, R.id.record_fab);
        assertTrue(f.listening);
        // With the cursor after "t1", the dictated "more" is inserted with a separating space,
        // giving "t1 more".
        field(f, 1).setSelection(2);
        say("more");
        assertEquals("t1 more", text(f, 1));
        click(a, R.id.record_fab);
        assertFalse(f.listening);

        menu(a, R.id.action_save_note);
        assertEquals("t1 more", stored("title", 1));
    }

    @Test
    public void newFormListensAtOnceAndSaveInsertsARow() {
        // A new form starts listening without a press of the floating button. The spoken "next
        // field" is a command that moves to field 2 and is not typed, and text entered into an
        // empty field gets a capital first letter.
        ItemDetailActivity a = open(0);
        SpeechNoteFragment f = form(a);
        assertEquals(6, f.fieldsLayout.getChildCount());
        assertEquals("", text(f, 1));
        assertTrue(f.listening);
        say("first note");
        say("next field");
        say("body text");
        assertEquals("First note", text(f, 1));
        assertEquals("Body text", text(f, 2));
        menu(a, R.id.action_save_note);
        // The seeded row has id 1, so the inserted row gets id 2.
        assertEquals(2L, (long) f.itemId);
        assertEquals("Body text", stored("body", 2));
    }

    @Test
    public void replacementRulesAndCommandsApplyToDictation() {
        // The rule is stored for en-US, the same code as LANG_CODE, so it applies to this
        // dictation.
        SpeechFormsDatabase.insertReplacement(new SpeechFormsDatabase(app).getWritableDatabase(), "en-US", "dollar sign", "$");
        ItemDetailActivity a = open(1);
        SpeechNoteFragment f = form(a);
        click(a, R.id.record_fab);
        field(f, 2).requestFocus();
        field(f, 2).setSelection(2);
        // The spoken punctuation words become marks attached to the preceding word: "b1" becomes
        // "b1 good, morning?".
        say("good comma morning question mark");
        assertEquals("b1 good, morning?", text(f, 2));
        // "scratch that" removes the last dictated text, and "previous field" moves focus without
        // typing anything.
        say("scratch that");
        assertEquals("b1", text(f, 2));
        say("previous field");
        assertSame(field(f, 1), a.getCurrentFocus());
        assertEquals("b1", text(f, 2));
        field(f, 1).setText("");
        say("insert date");
        assertEquals(new SimpleDateFormat(f.dateFormat).format(new Date()), text(f, 1));
        field(f, 1).setText("");
        say("dollar sign");
        assertEquals("$", text(f, 1));
    }

    @Test
    public void classicModeTakesPartialsAsTheyComeAndRecreationKeepsTheForm() {
        // NEW_MODE false selects classic mode, where a partial result is inserted at once and the
        // final result replaces it. "full stop" becomes ".", and the following "again" is
        // capitalised because it comes after the period.
        prefs().edit().putBoolean("NEW_MODE", false).commit();
        ActivityController<ItemDetailActivity> c = start(1);
        SpeechNoteFragment f = form(c.get());
        click(c.get(), R.id.record_fab);
        field(f, 1).setSelection(2);
        ShadowSpeechRecognizer sr = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        sr.triggerOnPartialResults(result("good"));
        assertEquals("t1 good", text(f, 1));
        sr.triggerOnResults(result("good morning full stop"));
        assertEquals("t1 good morning.", text(f, 1));
        sr.triggerOnResults(result("again"));
        assertEquals("t1 good morning. Again", text(f, 1));

        // After recreation the text, the other fields and itemId all come back, so the form's
        // state survives it.
        c.recreate();
        idle();
        f = form(c.get());
        assertEquals("t1 good morning. Again", text(f, 1));
        assertEquals("b1", text(f, 2));
        assertEquals(1L, (long) f.itemId);
    }

    @Test
    public void editKeysChangeTheFocusedField() {
        ItemDetailActivity a = open(1);
        SpeechNoteFragment f = form(a);
        EditText e = field(f, 1);
        e.setText("ab");
        e.setSelection(2);
        // These keys insert at the cursor when clicked: "ab" becomes "ab.,\n".
        click(a, R.id.btn_period);
        click(a, R.id.btn_comma);
        click(a, R.id.btn_newline);
        assertEquals("ab.,\n", e.getText().toString());
        // Space and backspace act on touch events, not clicks. One space and two backspaces remove
        // that space and then the newline, leaving "ab.,".
        for (int key : new int[]{R.id.btn_space, R.id.btn_backspace, R.id.btn_backspace}) {
            touch(a.findViewById(key), MotionEvent.ACTION_DOWN);
            touch(a.findViewById(key), MotionEvent.ACTION_UP);
        }
        assertEquals("ab.,", e.getText().toString());
        e.setSelection(0);
        // Forward delete at position 0 removes "a", giving "b.,". Toggle case with the cursor at 1
        // then turns the "b" into "B".
        touch(a.findViewById(R.id.btn_delete_forward), MotionEvent.ACTION_DOWN);
        touch(a.findViewById(R.id.btn_delete_forward), MotionEvent.ACTION_UP);
        e.setSelection(1);
        click(a, R.id.btn_toggle_case);
        assertEquals("B.,", e.getText().toString());

        e.setText("abcdefghij");
        e.setSelection(10);
        View backspace = a.findViewById(R.id.btn_backspace);
        // Holding backspace for 750 ms deletes 4 of the 10 characters. The extra 500 ms after
        // release would show any repeat still scheduled after the key came up.
        touch(backspace, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        touch(backspace, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("abcdef", e.getText().toString());

        click(a, R.id.btn_next_field);
        assertSame(field(f, 2), a.getCurrentFocus());
        click(a, R.id.btn_prev_field);
        assertSame(e, a.getCurrentFocus());

        click(a, R.id.record_fab);
        say("more text");
        assertEquals("abcdef more text", e.getText().toString());
        // Undo removes the last dictated text and restores "abcdef".
        click(a, R.id.btn_undo);
        assertEquals("abcdef", e.getText().toString());
    }

    @Test
    public void deleteRemovesTheRowAfterConfirmation() {
        ItemDetailActivity a = open(1);
        menu(a, R.id.action_delete_note);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(stored("title", 1));
        // After confirmation both the row and the form are gone. Pressing the floating button with
        // no form must not throw.
        assertNull(form(a));
        click(a, R.id.record_fab);
    }

    @Test
    public void languageDialogSetsTheCodeTheMenuShowsItAndReplacementsOpenForIt() {
        ItemDetailActivity a = open(1);
        menu(a, R.id.action_languages);
        // LANGUAGES holds three entries per language, so the row is the index divided by 3; if
        // "de-DE" sat at index 9, it would be row 3. The click is given a null view and passes
        // only the position.
        int german = Arrays.asList(UiUtils.LANGUAGES).indexOf("de-DE") / 3;
        ((android.widget.ListView) shadowOf(dialog()).getView()).performItemClick(null, german, german);
        idle();
        assertEquals("de-DE", prefs().getString("LANG_CODE", ""));
        assertEquals("de-DE", form(a).languageCode);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals("de-DE", toolbar.getMenu().findItem(R.id.action_languages).getTitle().toString());

        menu(a, R.id.action_replacements);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The replacements screen opens as ReplacementA and is given the current language.
        assertEquals(ReplacementA.class.getName(), next.getComponent().getClassName());
        assertEquals("de-DE", next.getStringExtra("LANG_CODE"));
    }

    @Test
    public void withoutPremiumTheFormRunsWithoutTheHeadsetLink() {
        // The headset preference and permission are set, but starting the list screen without
        // premium stored applies the non-premium rules. After that the form has no bluetooth
        // object and still listens.
        prefs().edit().putBoolean("BLUETOOTH", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Robolectric.buildActivity(ItemListActivity.class).setup();
        ItemDetailActivity a = open(1);
        assertNull(a.bluetooth);
        assertFalse(form(a).useBluetooth);
        click(a, R.id.record_fab);
        assertTrue(form(a).listening);
    }

    @Test
    public void missingRecognizerAndMicrophonePermissionShowTheirDialogs() {
        // With the microphone denied and the recognizer removed, a new form does not listen; it
        // requests RECORD_AUDIO and shows the no-recognizer dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(engine, GOOGLE);
        ItemDetailActivity a = open(0);
        assertFalse(form(a).listening);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(app.getString(R.string.no_google_title), dialogTitle());

        dialog().dismiss();
        // While the permission is still denied, the floating button shows the unavailable dialog.
        // Once the rationale flag is set, it shows the microphone rationale instead, and the form
        // still does not listen.
        click(a, R.id.record_fab);
        assertEquals(app.getString(R.string.recognition_unavailable_title), dialogTitle());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        click(a, R.id.record_fab);
        assertEquals(app.getString(R.string.mic_rationale_title), dialogTitle());
        assertFalse(form(a).listening);
    }

    @Test
    @Config(qualifiers = "w1000dp")
    public void twoPaneListPutsTheFormBesideTheListWithItsMenu() {
        // The w1000dp qualifier gives the list screen two panes. Clicking row 0 puts the form into
        // item_detail_container inside this activity, and the form's menu items appear in the list
        // screen's toolbar.
        ItemListActivity l = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        android.widget.ListView list = l.findViewById(R.id.item_list);
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        idle();
        SpeechNoteFragment f = form(l);
        assertTrue(f.getView().isShown());
        assertEquals(6, f.fieldsLayout.getChildCount());
        assertEquals("t1", text(f, 1));
        Toolbar toolbar = l.findViewById(R.id.toolbar);
        for (int id : new int[]{R.id.action_languages, R.id.action_save_note, R.id.action_delete_note, R.id.action_replacements}) {
            assertTrue(toolbar.getMenu().findItem(id) != null);
        }
        assertEquals("en-US", toolbar.getMenu().findItem(R.id.action_languages).getTitle().toString());
    }

    @Test
    public void autoSaveStoresOnPauseAndSendSharesTheFocusedField() {
        // With AUTO_SAVE on, pausing stores the typed text. Send starts an activity whose
        // EXTRA_INTENT is an ACTION_SEND carrying the focused field's label as the subject and its
        // text as the body.
        prefs().edit().putBoolean("AUTO_SAVE", true).commit();
        ActivityController<ItemDetailActivity> c = start(1);
        SpeechNoteFragment f = form(c.get());
        field(f, 2).requestFocus();
        field(f, 2).setText("typed");
        menu(c.get(), R.id.action_send_field);
        Intent send = shadowOf(c.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("body", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("typed", send.getStringExtra(Intent.EXTRA_TEXT));
        c.pause();
        assertEquals("typed", stored("body", 1));
    }

    @Test
    @Config(shadows = {FocusShadow.class, MuteFailsShadow.class})
    public void failedMutingShowsTheDoNotDisturbDialogOnce() {
        // MuteFailsShadow makes muting fail, so the first listen shows the do-not-disturb dialog.
        // "Don't ask" closes it and stores DISTURB_OK, and after a stop and a new start the latest
        // dialog is still the same one.
        ItemDetailActivity a = open(1);
        click(a, R.id.record_fab);
        assertEquals(app.getString(R.string.mute_failed_title), dialogTitle());
        AlertDialog dnd = dialog();
        dnd.findViewById(R.id.btn_mute_open_settings).performClick();
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        dnd.findViewById(R.id.btn_mute_dont_ask).performClick();
        assertFalse(dnd.isShowing());
        assertTrue(prefs().getBoolean("DISTURB_OK", false));
        click(a, R.id.record_fab);
        click(a, R.id.record_fab);
        assertSame(dnd, dialog());
    }
}
