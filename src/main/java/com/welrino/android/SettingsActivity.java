/*
 * Shows the app's preference screen in a toolbar activity with an up arrow, hosting
 * PreferencesFragment in fragmentContainerView. The fragment inflates root_preferences, or the
 * sub-screen named by rootKey, and installs it as its PreferenceManager's screen. Its onCreate
 * then removes the NEW_MODE switch below Android N and enables the DARK_MODE, SCREEN_ON and
 * BLUETOOTH switches only when PREM_MODE is true. That step depends on super.onCreate having
 * already created the screen and the switches.
 */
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
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceGroupAdapter.SyncRunnable;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.UiUtils;

import util.Utils;

import androidx.core.view.WindowCompat;

public class SettingsActivity extends AppCompatActivity {
     @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // On API 35 and above the system bar appearance is reapplied whenever a configuration
        // change reaches this activity.
        super.onConfigurationChanged(newConfig);
         if (Build.VERSION.SDK_INT >= 35)
             UiUtils.applySystemBarAppearance(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 35)
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.a_settings);
        if (Build.VERSION.SDK_INT >= 35)
            UiUtils.setTransparentSystemBars(this);


        Toolbar toolbar = findViewById(R.id.opt_toolbar2);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Committed without allowing state loss. Because savedInstanceState is not checked,
        // recreation runs this again and replaces the restored fragment with a fresh one.
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);

        fragmentTransaction.replace(R.id.fragmentContainerView,
                new PreferencesFragment(), null);

        fragmentTransaction.commitInternal(false);
    }

    public static class PreferencesFragment extends PreferenceFragmentCompat {
        @Override
        public final void onCreatePreferences(String rootKey) {
            androidx.preference.PreferenceManager manager = this.preferenceManager;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen inflated = manager.inflateFromResource(requireContext(), R.xml.root_preferences, null);
            Preference preference = inflated;
            // With a rootKey, the inflated tree is searched for that key, and only a nested
            // PreferenceScreen is accepted. A missing key or a plain preference makes the check
            // below throw.
            if (rootKey != null) {
                preference = inflated.findPreference(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(Utils.concat("Preference object with key ", rootKey,
                            " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen root = (PreferenceScreen) preference;
            androidx.preference.PreferenceManager currentManager = this.preferenceManager;
            PreferenceGroup current = currentManager.preferenceScreen;
            // The new screen is installed only if it differs from the current one, and the old
            // screen is detached first. hasMessages keeps repeated changes before the message runs
            // from queuing duplicates.
            if (root != current) {
                if (current != null) {
                    current.onDetached();
                }
                currentManager.preferenceScreen = root;
                if (root != null) {
                    hasPreferences = true;
                    if (initialized) {
                        // Ask the fragment to bind the new screen
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Reads PREM_MODE from the default shared preferences through the framework
            // PreferenceManager.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            boolean premMode = prefs.getBoolean("PREM_MODE", false);
            // findPreference returns null for an absent key, and these switches are used without
            // checks. root_preferences must therefore define all four keys.
            SwitchPreference darkTheme = findPreference("DARK_MODE");
            SwitchPreference screenOnOff = findPreference("SCREEN_ON");
            SwitchPreference audioBt = findPreference("BLUETOOTH");
            SwitchPreference newMode = findPreference("NEW_MODE");
            PreferenceScreen screen = preferenceManager.preferenceScreen;

            // Remove the new mode switch from the screen below Android N
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Removal is done by hand under the screen's lock. The switch is prepared for
                // removal, unparented, dropped from the list and detached if the screen is
                // attached. Its id is cached under its key, so a preference re-added with that key
                // can reuse it until the reposted runnable clears the cache.
                synchronized (screen) {
                    newMode.onPrepareForRemoval();
                    if (newMode.mParentGroup == screen) {
                        newMode.mParentGroup = null;
                    }
                    if (screen.mPreferences.remove(newMode)) {
                        String key = newMode.mKey;
                        if (key != null) {
                            screen.mIdRecycleCache.put(key, newMode.mId);
                            screen.mHandler.removeCallbacks(screen.mClearRecycleCacheRunnable);
                            screen.mHandler.post(screen.mClearRecycleCacheRunnable);
                        }
                        if (screen.mAttachedToHierarchy) {
                            newMode.onDetached();
                        }
                    }
                }
                // If an adapter is attached, its sync runnable is removed and reposted. This
                // leaves a single pending resync that drops the removed row from the list.
                PreferenceGroupAdapter adapter = screen.mListener;
                if (adapter != null) {
                    Handler adapterHandler = adapter.handler;
                    SyncRunnable syncRunnable = adapter.syncRunnable;
                    adapterHandler.removeCallbacks(syncRunnable);
                    adapterHandler.post(syncRunnable);
                }
            }

            // Without PREM_MODE the three switches stay visible but disabled, so their stored
            // values cannot be changed here.
            if (premMode) {
                darkTheme.setEnabled(true);
                screenOnOff.setEnabled(true);
                audioBt.setEnabled(true);
            } else {
                darkTheme.setEnabled(false);
                screenOnOff.setEnabled(false);
                audioBt.setEnabled(false);
            }
        }
    }
}
