/*
 * Shows help in a WebView under a toolbar with up navigation, loading a bundled HTML asset in
 * Russian when the device language is Russian and in English otherwise. A HelpWebViewClient that
 * holds a reference to this activity handles the WebView's page callbacks.
 */
package com.welrino.android;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.view.WindowCompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.listeners.UiUtils;
import app.listeners.HelpWebViewClient;

public class Help extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 35 and above, content is laid out edge-to-edge before inflation, and the system
        // bars are then made transparent.
        if (Build.VERSION.SDK_INT >= 35) {

            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        setContentView(R.layout.activity_help);

        if (Build.VERSION.SDK_INT >= 35) {
            UiUtils.setTransparentSystemBars(this);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        WebView mWebView = findViewById(R.id.help);
        Locale l = Locale.getDefault();
        // The language test matches the About screen's, so both screens agree on which users get
        // the Russian content.
        if (l.getLanguage().equals((new Locale("ru")).getLanguage()))
            mWebView.loadUrl("file:///android_asset/ru/help.html");
        else
            mWebView.loadUrl("file:///android_asset/en/help.html");
        HelpWebViewClient wc = new HelpWebViewClient();
        // The client receives this activity through its help field before being attached.
        wc.help = this;
        mWebView.setWebViewClient(wc);
    }
}
