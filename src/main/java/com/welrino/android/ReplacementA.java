/*
 * Lists the rows of ZAMENA1562, each a from string and a to string, for one language code taken
 * from the launching intent's LANG_CODE extra. The activity owns a readable database and a cursor
 * bound to a SimpleCursorAdapter. reloadCursor re-runs the same query and swaps the adapter's
 * cursor, and it runs on restart and when another language is chosen. Tapping a row opens
 * ReplacementDialogFragment with that row's id, the add action opens it without an id, and a long
 * press asks for confirmation before handing deletion to DeleteItemClickListener.
 */
package com.welrino.android;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.core.view.WindowCompat;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.UiUtils;
import app.listeners.NoticeDialogListener;
import app.listeners.SpeechFormsDatabase;
import app.listeners.DeleteItemClickListener;
import common.RefreshListener;
import app.listeners.LanguageDialogFragment;
import forms.ReplacementDialogFragment;

import app.support.DialogCloseListener;

public class ReplacementA extends AppCompatActivity
        implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,
        RefreshListener, NoticeDialogListener{
    public ListView listView;
    public String langCode;
    public SQLiteDatabase database;
    public Cursor cursor;

    /**
     * Needs database and the list adapter from onCreate. changeCursor closes the previous cursor,
     * so the field only has to track the latest one for onDestroy. A query failure keeps the old
     * rows on screen and shows a toast.
     */
    public final void reloadCursor() {
        try {
            Cursor newCursor = database.query("ZAMENA1562",
                    new String[]{"_id", "LANG_CODE", "FROM_STR", "TO_STR"},
                    "LANG_CODE = ?", new String[]{langCode},
                    null, null, null);
            CursorAdapter adapter = (CursorAdapter) listView.getAdapter();
            adapter.changeCursor(newCursor);
            cursor = newCursor;
        } catch (SQLiteException e) {
            Toast.makeText(this, "Database unavailable", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onLanguageChosen(String langCode) {
        // langCode is updated before the re-query so the new code is bound. invalidateOptionsMenu
        // then reruns onCreateOptionsMenu, so the language item shows the new code.
        this.langCode = langCode;
        reloadCursor();
        invalidateOptionsMenu();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 35)
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.a_replacement);
        if (Build.VERSION.SDK_INT >= 35)
            UiUtils.setTransparentSystemBars(this);

        Toolbar toolbar = findViewById(R.id.opt_toolbar2);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing LANG_CODE key leaves langCode null, and that value is used as the query
        // argument and the menu title.
        langCode = extras.getString("LANG_CODE");

        listView = findViewById(R.id.repllist);
        try
        {
            // This database stays open for the activity's lifetime and is closed in onDestroy
            // together with the current cursor.
            database = new SpeechFormsDatabase(this).getReadableDatabase();
            cursor = database.query("ZAMENA1562",
                    new String[]{"_id", "LANG_CODE", "FROM_STR", "TO_STR"},
                    "LANG_CODE = ?", new String[]{langCode},
                    null, null, null);
            // SimpleCursorAdapter requires the _id column, which is also displayed in ReplID. That
            // _id is the id that onItemClick and onItemLongClick receive.
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    R.layout.ab_list_entry_item,
                    cursor,
                    new String[]{"_id", "FROM_STR", "TO_STR"},
                    new int[]{R.id.ReplID, R.id.ReplFrom, R.id.ReplTo}, 0);
            listView.setAdapter(adapter);
        }
        catch (SQLiteException e)
        {
            Toast.makeText(this, "Database unavailable", Toast.LENGTH_SHORT).show();
            // On failure the activity finishes, but the listener setup below still runs on the
            // list view.
            finish();
        }
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.replacement_menu, menu);
        MenuItem languageItem = menu.findItem(R.id.action_languages);
        languageItem.setTitle(langCode);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both may be null when opening the database failed in onCreate.
        if (cursor != null)
            cursor.close();
        if (database != null)
            database.close();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Re-querying on restart picks up rows added, changed or deleted while another screen was
        // in front.
        reloadCursor();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View container, int position, long id) {
        // The row's _id and the language go to the dialog as arguments. The updrepl tag separates
        // this dialog from the add dialog's newrepl.
        ReplacementDialogFragment newFragment = new ReplacementDialogFragment(0);
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("LANG_CODE", langCode);
        newFragment.setArguments(args);
        newFragment.show(getFragmentManager(), "updrepl");
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View container, int position, long id) {
        // The confirmation names the row by its _id. Deletion only happens through the positive
        // button's listener, which receives this activity and the id.
        String deleteMessage = getString(R.string.text_delete_entry) + " " +
                Long.toString(id);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_please_confirm);
        AlertController.AlertParams params = builder.P;
        params.message = deleteMessage;
        DeleteItemClickListener yesListener = new DeleteItemClickListener(this, id, 1);
        builder.setPositiveButton(android.R.string.yes, yesListener);
        DialogCloseListener noListener = new DialogCloseListener(25);
        builder.setNegativeButton(android.R.string.no, noListener);
        params.iconId = android.R.drawable.ic_dialog_alert;
        builder.show();
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The up arrow just finishes this activity and returns to whichever screen
                // launched it.
                finish();
                return true;
            case R.id.action_add_entry:
                // Unlike a row tap, no id is passed, so the dialog gets only the language code.
                ReplacementDialogFragment newFragment = new ReplacementDialogFragment(0);
                Bundle args = new Bundle();
                args.putString("LANG_CODE", langCode);
                newFragment.setArguments(args);
                newFragment.show(getFragmentManager(), "newrepl");
                return true;
            case R.id.action_help:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.text_help_replacements);
                builder.setMessage(R.string.text_help_replacement_content);
                DialogCloseListener okListener = new DialogCloseListener(26);
                builder.setPositiveButton(android.R.string.ok, okListener);
                builder.P.iconId = android.R.drawable.ic_dialog_alert;
                builder.show();
                return true;
            case R.id.action_languages:
                // The chosen language comes back through onLanguageChosen.
                LanguageDialogFragment langFragment = new LanguageDialogFragment(0);
                langFragment.show(getFragmentManager(), "mytag122");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
