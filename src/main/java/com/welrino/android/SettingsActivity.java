package com.welrino.android;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import f0.G_2;
import f0.a_2;

import androidx.appcompat.app.AppCompatActivity;

import runnables.SyncRunnable;

import prefs.BasePreferenceFragment;
import prefs.PreferenceListAdapter;
import prefs.PrefsNames;

import app.listeners.UiUtils;

import util.Utils;

import windowing.WindowUtils;

public class SettingsActivity extends AppCompatActivity {
     @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
         if (Build.VERSION.SDK_INT >= 35)
             UiUtils.applySystemBarAppearance(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 35)
            WindowUtils.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.a_settings);
        if (Build.VERSION.SDK_INT >= 35)
            UiUtils.setTransparentSystemBars(this);


        Toolbar toolbar = findViewById(R.id.opt_toolbar2);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        G_2 fragmentManager = getSupportFragmentManager();
        a_2 fragmentTransaction = new a_2(fragmentManager);

        fragmentTransaction.i(R.id.fragmentContainerView,
                new PreferencesFragment(), null);

        fragmentTransaction.e(false);
    }

    public static class PreferencesFragment extends BasePreferenceFragment {
        @Override
        public final void onCreatePreferences(String rootKey) {
            PrefsNames manager = this.preferenceManager;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen inflated = manager.inflatePreferences(requireContext(), R.xml.root_preferences, null);
            Preference preference = inflated;
            if (rootKey != null) {
                preference = inflated.y(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(Utils.concat("Preference object with key ", rootKey,
                            " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen root = (PreferenceScreen) preference;
            PrefsNames currentManager = this.preferenceManager;
            PreferenceGroup current = currentManager.preferenceScreen;
            if (root != current) {
                if (current != null) {
                    current.m();
                }
                currentManager.preferenceScreen = root;
                if (root != null) {
                    hasPreferences = true;
                    if (initialized) {
                        // Ask the fragment to bind the new screen
                        Handler fragmentHandler = this.handler;
                        if (!fragmentHandler.hasMessages(1)) {
                            fragmentHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            boolean premMode = prefs.getBoolean("PREM_MODE", false);
            SwitchPreference darkTheme = (SwitchPreference) findPreference("DARK_MODE");
            SwitchPreference screenOnOff = (SwitchPreference) findPreference("SCREEN_ON");
            SwitchPreference audioBt = (SwitchPreference) findPreference("BLUETOOTH");
            SwitchPreference newMode = (SwitchPreference) findPreference("NEW_MODE");
            PreferenceScreen screen = preferenceManager.preferenceScreen;

            // Remove the new mode switch from the screen below Android N
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                synchronized (screen) {
                    newMode.x();
                    if (newMode.Y == screen) {
                        newMode.Y = null;
                    }
                    if (screen.f0.remove(newMode)) {
                        String key = newMode.B;
                        if (key != null) {
                            screen.d0.put(key, newMode.t);
                            screen.e0.removeCallbacks(screen.k0);
                            screen.e0.post(screen.k0);
                        }
                        if (screen.i0) {
                            newMode.x();
                        }
                    }
                }
                PreferenceListAdapter adapter = screen.W;
                if (adapter != null) {
                    Handler adapterHandler = adapter.handler;
                    SyncRunnable syncRunnable = adapter.syncRunnable;
                    adapterHandler.removeCallbacks(syncRunnable);
                    adapterHandler.post(syncRunnable);
                }
            }

            if (premMode) {
                darkTheme.t(true);
                screenOnOff.t(true);
                audioBt.t(true);
            } else {
                darkTheme.t(false);
                screenOnOff.t(false);
                audioBt.t(false);
            }
        }
    }
}
