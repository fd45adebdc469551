/*
 * Hosts a SpeechNoteFragment for one item in item_detail_container, passing on the launching
 * intent's item_id extra (0 when absent). As dialog listener and speech host, it forwards the
 * chosen language to that fragment and tints the record button by listening state. It also starts
 * or stops the bluetooth mic through a BluetoothVoiceManager, which is created only when the
 * BLUETOOTH preference is on. Taps on the record button go to a ViewClickListener with code 8.
 */
package com.welrino.android;

import androidx.core.content.ContextCompat;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.core.view.WindowCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.PreferenceManager;

import app.listeners.UiUtils;
import app.listeners.NoticeDialogListener;
import app.listeners.SpeechNoteHost;
import app.listeners.SpeechNoteFragment;

import clicklisteners.ViewClickListener;

import app.billing.BluetoothVoiceManager;

public class ItemDetailActivity extends AppCompatActivity
        implements NoticeDialogListener, SpeechNoteHost {

    /**
     * Stays null unless the BLUETOOTH preference was true during onCreate. startBluetoothMic and
     * stopBluetoothMic use it without a null check.
     */
    public BluetoothVoiceManager bluetooth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }

        setContentView(R.layout.activity_note_detail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.setTransparentSystemBars(this);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared before the toolbar becomes the action bar, so no activity label is
        // shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        FloatingActionButton fab =
                findViewById(R.id.record_fab);
        fab.setOnClickListener(new ViewClickListener(this, 8));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putLong("item_id", getIntent().getLongExtra("item_id", 0));
            SpeechNoteFragment fragment = new SpeechNoteFragment();
            fragment.setArguments(arguments);

            FragmentManager fragmentManager = getSupportFragmentManager();
            // Builds the transaction as a BackStackRecord and adds the fragment to the container
            // under FRAGMENT_TAG. The fragment is not put on the back stack.
            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            transaction.doAddOp(R.id.item_detail_container, fragment, "FRAGMENT_TAG", 1);
            transaction.commitInternal(false);
        }
        // Reads the app's default preferences file by name in private mode, the same file a
        // PreferenceManager-based settings screen writes.
        final SharedPreferences ourPrefs = getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);

        if (ourPrefs.getBoolean("BLUETOOTH", false)) {
            bluetooth = new BluetoothVoiceManager(this);
        }
        ourPrefs.getBoolean("PREM_MODE", false);
    }


    /**
     * Required by the host interface; on this screen it does nothing.
     */
    @Override
    public final void showInterstitialAd() {
    }


    /**
     * The button is looked up on each call, so the tint follows the current view even after
     * recreation.
     */
    @Override
    public final void showListeningState(int state) {

        FloatingActionButton fab =
                findViewById(R.id.record_fab);
        // State 0 tints the record button with the accent color; any other state uses the
        // bluetooth color.
        if (state == 0)
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
        else
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bluetooth_color)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_detail, menu);
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Replaces the current fragment with a new SpeechNoteFragment that has empty arguments, so
        // it carries no item_id. The menu event is consumed. Other ids fall through to the default
        // handling.
        if (id == R.id.home) {

            Bundle arguments = new Bundle();

            SpeechNoteFragment fragment = new SpeechNoteFragment();
            fragment.setArguments(arguments);

            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            transaction.replace(R.id.item_detail_container, fragment, "FRAGMENT_TAG");
            transaction.commitInternal(false);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Assumes the container holds a SpeechNoteFragment, which both the add in onCreate and the
     * replace in onOptionsItemSelected ensure. An empty container would leave nothing to cast.
     */
    @Override
    public final void onLanguageChosen(String language) {
        ((SpeechNoteFragment)getSupportFragmentManager()
                .findFragmentById(R.id.item_detail_container)).setLanguage(language);
    }

    /**
     * Relies on bluetooth having been created in onCreate, which happens only with the BLUETOOTH
     * preference on.
     */
    @Override
    public final void startBluetoothMic() {
        bluetooth.startBluetooth();
    }

    @Override
    public final void stopBluetoothMic() {
        // started is cleared before stopping, so repeated calls stop only once.
        if (bluetooth.started )
        {
            bluetooth.started = false;
            bluetooth.stopBluetooth();
        }
    }

}
