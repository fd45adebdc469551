/*
 * Applies the stored night-mode choice process-wide at startup. Default values from
 * root_preferences are written first without overwriting existing ones, so DARK_MODE then reads
 * either the user's setting or false.
 */
package com.welrino.android;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.preference.PreferenceManager;

public class MyApplication extends Application {
    public boolean darkModeSet = false;
    @Override
    public final void onCreate() {
        super.onCreate();
        PreferenceManager.setDefaultValues(this, R.xml.root_preferences, false);

        // Set night mode on create
        if (getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
                .getBoolean("DARK_MODE", false))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
