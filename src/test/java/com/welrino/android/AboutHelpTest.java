/*
 * Robolectric tests that drive the About and Help screens through their real views and check what
 * those screens start, show or load. About tests click buttons found by their label and read the
 * next started intent from the activity's shadow. They also change the default locale to see which
 * language segment the site links pick. Help tests load the page for each locale, then pass every
 * link of the bundled English page to the WebView's client and record the intent each link starts.
 * The default locale is shared JVM state, so it is saved when the instance is built and restored
 * after every test.
 */
package com.welrino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** About: version, its buttons' intents, the ads-consent button and dialog. Help: the page per language, its links. */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {
    /**
     * The Robolectric application; the rate test changes its activity-start checks and its package
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a fresh instance for every test, so this captures the locale as it was before
     * that test changed it.
     */
    private final Locale saved = Locale.getDefault();

    /**
     * Runs even when an assertion fails, so a locale set by one test cannot leak into the next.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the label. It
     * returns null when nothing matches, and the caller's performClick then throws and fails the
     * test.
     */
    private static Button button(View view, CharSequence text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the button labelled with the given string resource and returns the intent it started,
     * or null if it started none. Reading the intent from the shadow also removes it, so each
     * click's intent is read only once.
     */
    private static Intent click(Activity activity, int textId) {
        button(activity.getWindow().getDecorView(), activity.getString(textId)).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionAndEachButtonSendsItsIntent() {
        // setup runs create, start and resume and makes the window visible, so the views are ready
        // to read and click.
        About about = Robolectric.buildActivity(About.class).setup().get();
        // The version line is the app name, a space, then the version string.
        assertEquals(about.getString(R.string.app_name) + " 1.32", ((TextView) about.findViewById(R.id.ver)).getText().toString());

        Intent rate = click(about, R.string.about_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.welrino.android", rate.getDataString());
        // No store app: the market intent fails and the web page opens instead.
        shadowOf(app).checkActivities(true);
        // The browser entry is registered for exactly this action and data, so the fallback intent
        // must match it for the click to go through.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.welrino.android"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The second rate click yields the web intent, which shows that the market intent was
        // rejected and the fallback started instead.
        assertEquals(web.getDataString(), click(about, R.string.about_rate).getDataString());
        // Checks are switched off again so the share, report and site clicks below need no
        // registered resolvers.
        shadowOf(app).checkActivities(false);

        Intent share = click(about, R.string.about_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share and report wrap their real intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.welrino.android"));

        Intent report = click(about, R.string.about_report);
        assertEquals(Intent.ACTION_CHOOSER, report.getAction());
        Intent mail = report.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address appears URI-encoded in the mailto data, so the expected prefix encodes the
        // contact string the same way.
        assertTrue(mail.getDataString().startsWith("mailto:" + Uri.encode(about.getString(R.string.contact_email)) + "?subject="));
        // Everything up to the body parameter is cut off and the rest decoded. The body must carry
        // device, Android, app version and country fields separated by semicolons, and the country
        // may be empty.
        assertTrue(Uri.decode(mail.getDataString().replaceAll(".*&body=", "")).matches("Device: .+;Android: .+;App version: .+;Country: .*"));

        // Each pair is a locale to set and the language segment the links should then use. German
        // gets the English pages, while Russian keeps its own.
        String[][] pages = {{"de", "en"}, {"ru", "ru"}};
        for (String[] page : pages) {
            // The locale changes while the same activity is running, so the links must read it at
            // click time, not when the screen was built.
            Locale.setDefault(new Locale(page[0]));
            // Site, privacy and terms share this base, so each locale case checks all three links
            // against it.
            String base = "http://appsite.example/" + page[1] + "/android";
            assertEquals(base, click(about, R.string.about_site).getDataString());
            assertEquals(base + "/privacy", click(about, R.string.about_privacy).getDataString());
            assertEquals(base + "/terms", click(about, R.string.about_terms).getDataString());
        }
    }

    @Test
    public void adsButtonShowsForConsentStatusThreeAndYesOpensTheConsentForm() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        Button ads = about.findViewById(R.id.ads);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The click shows a confirmation dialog first, not the consent form.
        ads.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.dialog_ads_restore_header), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the yes press posted, so the analytics line and the form's
        // dialog exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog captures the analytics library's log lines; the item id marks the
        // consent-change event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("item_id=changeconsent")));
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // Being a different object rules out the confirmation dialog being found again, so a new
        // dialog must have been shown.
        assertNotSame(dialog, form);
        assertTrue(form.isShowing());
    }

    /**
     * Reads a bundled asset as UTF-8 text. open throws when the path is missing, so a bare call
     * works as an existence check.
     */
    private String asset(String path) throws Exception {
        try (InputStream in = app.getAssets().open(path)) {
            // readAllBytes reads the whole stream, and try-with-resources closes it even if
            // decoding fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void helpLoadsThePageOfTheLanguageAndItsLinksStartTheClientsIntents() throws Exception {
        // A Russian locale must load the Russian page bundled under its own language folder.
        Locale.setDefault(new Locale("ru"));
        Help ru = Robolectric.buildActivity(Help.class).setup().get();
        assertEquals("file:///android_asset/ru/help.html", shadowOf((WebView) ru.findViewById(R.id.help)).getLastLoadedUrl());
        // For French the English page is expected, so the language lookup must fall back rather
        // than fail.
        Locale.setDefault(Locale.FRENCH);
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        WebView webView = help.findViewById(R.id.help);
        assertEquals("file:///android_asset/en/help.html", shadowOf(webView).getLastLoadedUrl());
        asset("ru/help.html"); // the Russian page is bundled

        // The client that Help installed decides whether a tapped link stays in the WebView or
        // leaves it.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Map<String, Intent> started = new HashMap<>();
        // Every href in the English page is tried, so any link added there must be taken over by
        // the client and start an intent.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(asset("en/help.html"));
        while (link.find()) {
            Uri url = Uri.parse(link.group(1));
            // A minimal main-frame GET with a user gesture, the shape of a tap on a link.
            WebResourceRequest request = new WebResourceRequest() {
                public Uri getUrl() { return url; }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
            };
            // True means the client takes the link instead of letting the WebView load it; the
            // href is the failure message.
            assertTrue(link.group(1), client.shouldOverrideUrlLoading(webView, request));
            // Each link must start one intent, and reading it clears it before the next link.
            Intent intent = shadowOf(help).getNextStartedActivity();
            assertNotNull(link.group(1), intent);
            // Keyed by the raw href, so the checks below can look links up by their text.
            started.put(link.group(1), intent);
        }

        // The mail link becomes a chooser around a SENDTO intent, as the About report button does.
        Intent feedback = started.get("mailto:android@vendor.example");
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The at sign of the address is percent-encoded in the data string.
        assertTrue(mail.getDataString().startsWith("mailto:android%40vendor.example?subject="));
        // (?s) lets the dot match newlines, and the leading \s* allows whitespace before the body,
        // which the About check does not allow.
        assertTrue(Uri.decode(mail.getDataString().replaceAll(".*&body=", "")).matches("(?s)\\s*Device: .+;Android: .+;App version: .+;Country: .*"));
        // A store web link is rewritten to the market scheme for the same package id.
        assertEquals("market://details?id=com.google.android.googlequicksearchbox",
                started.get("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox").getDataString());
        // This link opens the app's own details screen in system settings, addressed by a package
        // URI.
        Intent details = started.get("http://vendor.example/notebookperm");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.welrino.android", details.getDataString());
    }
}
