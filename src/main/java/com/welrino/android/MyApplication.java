package com.welrino.android;

import android.app.Application;

import compat.ThemeDelegate;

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
            ThemeDelegate.setDefaultNightMode(2);
        else
            ThemeDelegate.setDefaultNightMode(1);
    }
}
