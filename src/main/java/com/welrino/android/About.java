/*
 * Shows the app's about screen with a version line, and turns each button tap into an outside
 * action. It opens localized web pages (Russian or English), the store listing with a web
 * fallback, a pre-filled email report carrying device details, a share chooser, or an ads-consent
 * dialog. The rate and share handlers first log a SELECT_CONTENT analytics event with their own
 * item_id. onCreate reads the stored consent status once, so the ads button appears only for users
 * whose consent was obtained.
 */
package com.welrino.android;

import app.support.DialogClickListener;
import app.support.DialogCloseListener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.view.WindowCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import consent.ConsentComponent;

import java.util.Locale;

import app.listeners.UiUtils;

public class About extends AppCompatActivity {

    /**
     * Builds a yes/no alert. Yes goes to a DialogClickListener given this activity and code 4, and
     * no goes to a DialogCloseListener given code 1.
     */
    public void onAdsClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(R.string.dialog_ads_restore_header);
        alert.setMessage(R.string.dialog_ad_message);

        alert.setPositiveButton(android.R.string.yes, new DialogClickListener(this, 4));
        alert.setNegativeButton(android.R.string.no, new DialogCloseListener(1));
        // Sets the warning icon straight on the builder's parameter object P before show creates
        // the dialog from it.
        alert.P.iconId = android.R.drawable.ic_dialog_alert;
        alert.show();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 35 and above, the window is told to draw behind the system bars before the layout
        // is set, and the bars are made transparent right after it.
        if (Build.VERSION.SDK_INT >= 35) {

            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        setContentView(R.layout.activity_about);

        if (Build.VERSION.SDK_INT >= 35) {
            UiUtils.setTransparentSystemBars(this);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is not null-checked here because setSupportActionBar has just
        // installed the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The label is the app name plus a fixed suffix, e.g. a name of "Notes" shows "Notes
        // 1.32".
        String appv = getString(R.string.app_name) + " 1.32";
        ((TextView) findViewById(R.id.ver)).setText(appv);
        Button ads = findViewById(R.id.ads);

        // Consent status comes from the shared ConsentComponent's provider, so this screen reads
        // the state recorded elsewhere rather than requesting consent itself.
        ConsentComponent component = ConsentComponent.get(this);
        ConsentInformation consentInformation = component.consentInformationProvider.get();

        // The ads button shows only when consent was obtained; any other status hides it.
        if ((consentInformation.getConsentStatus()) == ConsentInformation.ConsentStatus.OBTAINED)
            ads.setVisibility(View.VISIBLE);
        else
            ads.setVisibility(View.GONE);
    }


    public void onPrivacyClick(View v) {
        String url;
        Locale l = Locale.getDefault();
        // The language is compared with the one a "ru" Locale reports, so both sides go through
        // the same Locale normalization; every non-Russian language gets the English page.
        // onSiteClick and onTermsClick choose their URL the same way.
        if (l.getLanguage().equals((new Locale("ru")).getLanguage()))
            url ="http://appsite.example/ru/android/privacy";
        else
            url ="http://appsite.example/en/android/privacy";
        Intent ir = new Intent("android.intent.action.VIEW");
        ir.setData(Uri.parse(url));
        startActivity(ir);

    }

    public void onRateClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "rateapp");
        bundle.putString("content_type", "text");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The market: URI opens the installed store app. NO_HISTORY keeps it out of the back
        // stack, and MULTIPLE_TASK with NEW_DOCUMENT open it as a separate task.
        Uri uri=Uri.parse("market://details?id="+getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The body is label+BRAND|MODEL;label+RELEASE;label+40;label+country, e.g.
     * "…Acme|X1;…14;…40;…RU". The whole body and the subject are URI-encoded into a mailto link.
     */
    public void onReportClick(View v) {
        StringBuilder result = new StringBuilder();
        result.append(getString(R.string.report_dev)).append(android.os.Build.BRAND).append("|").append(android.os.Build.MODEL);
        result.append(";").append(getString(R.string.report_android)).append(android.os.Build.VERSION.RELEASE);
        result.append(";").append(getString(R.string.report_ver)).append("40");
        Locale l = Locale.getDefault();
        // getCountry returns an empty string when the locale has no region, which leaves the last
        // field empty.
        String country = l.getCountry();

        result.append(";").append(getString(R.string.report_locale)).append(country);
        String addr = "mailto:" + Uri.encode(getString(R.string.contact_email));
        String subject = getString(R.string.report_subj);
        Uri uri = Uri.parse(addr + "?subject=" + Uri.encode(subject) + "&body=" +
                Uri.encode(result.toString()));
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent ir = new Intent(Intent.ACTION_SENDTO);
        ir.setData(uri);
        startActivity(Intent.createChooser(ir, getString(R.string.pick_app_send)));
    }


    public void onShareClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putString("item_id", "shareapp");
        bundle.putString("content_type", "text");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
            // The shared text is a localized prefix, a fixed store link for this package, and two
            // newlines.
            String sAux = getString(R.string.share_pref)+ "https://play.google.com/store/apps/details?id=com.welrino.android\n\n";

            shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_one)));
        } catch(Exception e) {
        }

    }

    public void onSiteClick(View v)
    {
        String url;
        Locale l = Locale.getDefault();
        if (l.getLanguage().equals((new Locale("ru")).getLanguage()))
            url ="http://appsite.example/ru/android";
        else
            url ="http://appsite.example/en/android";

        Intent ir = new Intent(Intent.ACTION_VIEW);
        ir.setData(Uri.parse(url));
        startActivity(ir);
    }


    public void onTermsClick(View v) {
        String url;
        Locale l = Locale.getDefault();
        if (l.getLanguage().equals((new Locale("ru")).getLanguage()))
            url ="http://appsite.example/ru/android/terms";
        else
            url ="http://appsite.example/en/android/terms";
        Intent ir = new Intent("android.intent.action.VIEW");
        ir.setData(Uri.parse(url));
        startActivity(ir);
    }
}
