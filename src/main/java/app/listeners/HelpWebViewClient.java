/*
 * WebView client for the Help screen that turns a fixed set of help-page links into Android
 * intents instead of loading them. The intents open app-details settings, the store listing of the
 * search app, a feedback email, voice search settings, a language pack installer and Do Not
 * Disturb access settings. Both shouldOverrideUrlLoading overloads match the same exact URL
 * strings, but the String overload acts only below API 24 and the WebResourceRequest overload only
 * from API 24 up. Links that match nothing go to the default WebViewClient handling. The help
 * field must be set before any link is tapped, because every action starts activities through it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrino.android.Help;
import com.welrino.android.R;

import java.util.Locale;

public final class HelpWebViewClient extends WebViewClient {
    public Help help;

    /**
     * Opens the system app-details settings page for the given package. A failure to start it is
     * swallowed, so the link then does nothing.
     */
    public final void openPackageSettings(String packageName) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, null));
        try {
            this.help.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Tries the market: scheme first so a store app can handle it. The flags keep the store screen
     * out of the back stack and open it as a separate document task.
     */
    public final void openGoogleMarket() {
        Uri marketUri = Uri.parse("market://details?id=com.google.android.googlequicksearchbox");
        Intent intent = new Intent("android.intent.action.VIEW", marketUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            help.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback opens the same listing over http in a browser. This start has no catch,
            // so ActivityNotFoundException propagates if nothing handles it either.
            help.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")));
        }
    }

    public final void sendFeedbackEmail() {
        // Each value follows a localized label: device brand and model joined by "|", the OS
        // release, the literal 40, and the default locale's country code, with ";" between parts.
        // For example, brand "acme" and model "m1" give "acme|m1;".
        String body = help.getString(R.string.emailbody) + Build.BRAND + "|" + Build.MODEL + ";" + help.getString(R.string.androidversion) + Build.VERSION.RELEASE + ";" + help.getString(R.string.appversion) + "40;" + help.getString(R.string.currentlanguage) + Locale.getDefault().getCountry();
        String subject = help.getString(R.string.emailsubject);
        // Recipient, subject and body are each URI-encoded, so spaces, ampersands and line breaks
        // in the localized text cannot break the mailto query.
        Uri uri = Uri.parse("mailto:" + Uri.encode("android@vendor.example") + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(uri);
        // SENDTO with a mailto URI limits the chooser to email apps. The chooser is always shown,
        // titled with a localized string.
        help.startActivity(Intent.createChooser(intent, help.getString(R.string.chooserfinfo)));
    }

    public final void openNotificationPolicySettings() {
        // The Do Not Disturb access settings action exists only from API 23, so on older versions
        // this link does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
            try {
                this.help.startActivity(intent);
            } catch (Exception e) {
                Log.i("kuku", e.toString());
            }
        }
    }

    /**
     * Uses the same settings action as openPackageSettings, with the package name fixed.
     */
    public final void openGoogleAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "com.google.android.googlequicksearchbox", null));
        try {
            this.help.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public final void openVoiceSearchSettings() {
        Intent intent = new Intent();
        // The same intent is reused, and only its component is replaced on each attempt.
        ComponentName[] componentNames = {new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.apps.gsa.velvet.ui.settings.VoiceSearchPreferences"), new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.apps.gsa.settingsui.VoiceSearchPreferences")};
        // Try each known settings screen until one can be started.
        for (int index = 0; index < 2; index++) {
            ComponentName componentName = componentNames[index];
            try {
                intent.setComponent(componentName);
                this.help.startActivity(intent);
                // Stops at the first screen that starts. If both starts throw, the method ends
                // without any visible result.
                return;
            } catch (Exception e) {
            }
        }
    }

    public final void openLanguagePackInstall() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.greco3.languagepack.InstallActivity"));
        // NEW_TASK with CLEAR_TOP starts the installer in its own task and clears any activities
        // above an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            this.help.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // This guard pairs with the API 24 check in the other overload, so the same link is never
        // handled by both.
        if (Build.VERSION.SDK_INT < 24) {
            if (url.equals("http://vendor.example/offline")) {
                openLanguagePackInstall();
                return true;
            }
            if (url.equals("http://vendor.example/en/android/")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://vendor.example/en/android/"));
                this.help.startActivity(intent);
                return true;
            }
            if (url.equals("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")) {
                openGoogleMarket();
                return true;
            }
            if (url.equals("mailto:android@vendor.example")) {
                sendFeedbackEmail();
                return true;
            }
            if (url.equals("http://vendor.example/offensive")) {
                openVoiceSearchSettings();
                return true;
            }
            if (url.equals("http://vendor.example/googleperm")) {
                openGoogleAppSettings();
                return true;
            }
            if (url.equals("http://vendor.example/googleservperm")) {
                openPackageSettings("com.google.android.tts");
                return true;
            }
            if (url.equals("http://vendor.example/notebookperm")) {
                openPackageSettings("com.welrino.android");
                return true;
            }
            if (url.equals("http://vendor.example/dnd")) {
                openNotificationPolicySettings();
                return true;
            }
        }
        // Unmatched URLs, and every URL on API 24 and above, get the default result, which lets
        // the WebView load the page itself.
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // URLs are compared as whole strings, so a trailing slash or an added query makes a link
        // fall through to the default.
        if (Build.VERSION.SDK_INT >= 24) {
            if (webResourceRequest.getUrl().toString().equals("http://vendor.example/offline")) {
                openLanguagePackInstall();
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("http://vendor.example/en/android/")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://vendor.example/en/android/"));
                this.help.startActivity(intent);
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")) {
                openGoogleMarket();
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("mailto:android@vendor.example")) {
                sendFeedbackEmail();
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("http://vendor.example/offensive")) {
                openVoiceSearchSettings();
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("http://vendor.example/googleperm")) {
                openGoogleAppSettings();
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("http://vendor.example/googleservperm")) {
                openPackageSettings("com.google.android.tts");
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("http://vendor.example/notebookperm")) {
                openPackageSettings("com.welrino.android");
                return true;
            }
            if (webResourceRequest.getUrl().toString().equals("http://vendor.example/dnd")) {
                openNotificationPolicySettings();
                return true;
            }
        }
        // The default implementation passes the URL string to the String overload, where the
        // version guard sends it straight on to its own default.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
