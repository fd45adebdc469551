package com.welrino.android;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import prefs.PrefsNames;

public class MyApplication extends Application {
    public boolean darkModeSet = false;
    @Override
    public final void onCreate() {
        super.onCreate();
        PrefsNames.initialize(this, R.xml.root_preferences);

        // Set night mode on create
        if (getSharedPreferences(PrefsNames.getDefaultSharedPreferencesName(this), 0)
                .getBoolean("DARK_MODE", false))
            AppCompatDelegate.setDefaultNightMode(2);
        else
            AppCompatDelegate.setDefaultNightMode(1);
    }
}
