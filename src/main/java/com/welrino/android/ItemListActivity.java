/*
 * Shows the rows of a user-chosen SQLite table as a list, and hosts drawer navigation, CSV import
 * and export, consent-gated ads, billing and a rate-me prompt. onCreate wires the views, reads
 * preferences, queues a consent update (loading ads at once if consent already allows), then opens
 * the database and calls loadTable. loadTable binds a SimpleCursorAdapter over the `_id` column
 * and the chosen id column; refreshCursor later swaps a fresh cursor into that same adapter after
 * imports. The fields cursor, database, tableName, idField and tableOpen are shared by these
 * methods, and onDestroy closes the cursor and database. Import and export start document pickers
 * whose results come back to onActivityResult under request codes 123 and 133.
 */
package com.welrino.android;

import mobileads.AdInitCallback;
import mobileads.AdInitTask;
import mobileads.AdRequestFields;
import mobileads.ClientSingletons;
import mobileads.MobileAdsSettings;

import app.support.DialogCloseListener;

import androidx.core.content.ContextCompat;

import adutil.AdExecutors;
import adutil.AdLog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import tasks.ConsentTask;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.J7;
import com.google.android.gms.internal.ads.Pa;
import com.google.android.gms.internal.ads.i8;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import consent.ConsentController;
import consent.ConsentComponent;

import com.google.android.ump.ConsentRequestParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import prefs.PrefsChangeListener;

import com.google.android.gms.ads.AdRequest;

import androidx.preference.PreferenceManager;

import app.billingclient.BillingClient;

import app.listeners.AdRetryRunnable;
import app.listeners.BannerAdListener;
import app.listeners.ConsentFlowHandler;
import app.listeners.DeleteItemClickListener;
import app.listeners.DrawerToggleListener;
import app.listeners.SpeechNoteHost;
import app.listeners.InterstitialAdListener;
import app.listeners.ItemListDialogClickListener;
import app.listeners.NoticeDialogListener;
import app.listeners.RateMeClickListener;
import app.listeners.RatePromptClickListener;
import app.listeners.SpeechFormsDatabase;
import app.listeners.SpeechNoteFragment;
import app.listeners.UiUtils;

import app.billing.BillingManager;
import app.billing.BluetoothVoiceManager;

import clicklisteners.ViewClickListener;

import variants.VariantSelector;

/**
 * Acts as its own listener for drawer items, row clicks, row long clicks and dialog notices. As
 * SpeechNoteHost it also serves the detail fragment: listening-state tinting, language choice, the
 * Bluetooth microphone and interstitial display.
 */
public class ItemListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, NoticeDialogListener, SpeechNoteHost {

    /**
     * Used both as the default for RATE_SESSION and as the flags argument of SimpleCursorAdapter.
     * Flags of 0 register no content observer, so the list only changes when a new cursor is
     * swapped in.
     */
    public static final int ZERO = 0;
    /**
     * True when the layout has an item_detail_container. Rows then open in a fragment beside the
     * list instead of in ItemDetailActivity.
     */
    public boolean twoPane;

    /**
     * On first run RATE_TIME is set this many days ahead: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms
     * after now.
     */
    public final int rateDelayDays = 7;
    /**
     * The prompt needs RATE_SESSION above this value. Starting at 1 and incrementing on each later
     * onCreate, it reaches 8 on the eighth launch. From then on it stops incrementing, and the
     * prompt shows once RATE_TIME has passed.
     */
    public final int rateSessionLimit = 7;
    public BillingManager billingManager;
    public ConsentController consentController;
    public PrefsChangeListener prefsListener;

    public BluetoothVoiceManager bluetoothManager;
    public FirebaseAnalytics analytics;
    /**
     * False from onStart until onStop.
     */
    public boolean stopped = true;

    public AdView adView;
    public InterstitialAd interstitialAd;
    public ImageView adImage;
    public LinearLayout adLayout;

    /**
     * Together with adsInitStarted and adsInitInProgress, this decides in onStart whether
     * adRetryRunnable is posted to adHandler. onStop removes any pending post.
     */
    public boolean adRestartPending  = false;
    public boolean adsInitStarted  = false;
    public final Handler adHandler = new Handler();
    public final AdRetryRunnable adRetryRunnable = new AdRetryRunnable(this, 1);
    /**
     * Set by the first initAds call through getAndSet, so later calls return at once.
     */
    public final AtomicBoolean adsInitInProgress = new AtomicBoolean(false);

    /**
     * Read from PREM_MODE in onCreate and updated by setPremium. When set, it suppresses consent,
     * ad loading and interstitials.
     */
    public boolean premium = false;

    public ListView listView;

    /**
     * Opened readable in onCreate, queried by loadTable and refreshCursor, and closed in
     * onDestroy.
     */
    public SQLiteDatabase database = null ;
    public String tableName, idField;
    /**
     * Passed to insertRows and getAllRows to say whether CSV files carry a header row of field
     * names.
     */
    public boolean includeFieldNames = true;

    /**
     * The cursor currently backing the list adapter. It is replaced and closed by loadTable, and
     * refreshCursor swaps it through changeCursor.
     */
    public Cursor cursor = null;
    public boolean tableOpen = false;
    public boolean newMode = false;
    public boolean autoSave = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);


        analytics = FirebaseAnalytics.getInstance(this);


        // On API 35 and above, the navigation bar is made transparent.
        if ( Build.VERSION.SDK_INT >= 35 ) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        DrawerToggleListener toggle = new DrawerToggleListener(this,
                drawer, toolbar);
        drawer.setDrawerListener(toggle);

        // sync the toggle indicator with the current state of the start drawer
        View startDrawer = drawer.findDrawerWithGravity(Gravity.START);
        // Draws the toggle as an arrow (progress 1) when the start drawer is open and as the plain
        // icon (progress 0) otherwise, so it matches a drawer restored open.
        if (startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false) {
            toggle.applyArrowProgress(1.0F);
        } else {
            toggle.applyArrowProgress(0.0F);
        }
        View currentDrawer = drawer.findDrawerWithGravity(Gravity.START);
        // The accessibility description is the close string while the drawer is open and the open
        // string otherwise.
        int descriptionRes = (currentDrawer != null ? DrawerLayout.isDrawerOpen(currentDrawer) : false)
                ? toggle.closeResId : toggle.openResId;
        // The warning is logged at most once, because the flag is set right after it.
        if (!toggle.warnedDisplayHomeAsUp && !toggle.indicator.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.warnedDisplayHomeAsUp = true;
        }
        toggle.indicator.setActionBarUpIndicator(toggle.arrowDrawable, descriptionRes);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Without a detail container, any fragment still held under FRAGMENT_TAG is removed so it
        // does not stay attached in the single-pane layout.
        if (findViewById(R.id.item_detail_container) != null) {
            twoPane = true;
        } else {
            removeDetailFragment();
        }

        final FloatingActionButton fab = findViewById(R.id.fab);
        // In two-pane mode the floating button shows the speak-now icon.
        if(twoPane)
            fab.setImageResource(android.R.drawable.ic_btn_speak_now);
        fab.setOnClickListener(new ViewClickListener(this, 10));


        listView = findViewById(R.id.item_list);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);


        MyApplication app = (MyApplication) getApplication();
        // Cleared here and again at the end of loadTable. loadTable only requeries an already open
        // table when this flag is set.
        app.darkModeSet = false;

        // With false as the last argument, defaults from root_preferences are written only if they
        // have not been applied before.
        PreferenceManager.setDefaultValues(this, R.xml.root_preferences, false);
        SharedPreferences sharedPref = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);

        // The manager exists only when "BLUETOOTH" is on. startBluetoothMic() and
        // stopBluetoothMic() use it directly, so they rely on that preference being on.
        if(sharedPref.getBoolean("BLUETOOTH"  , false ) ) {
            // When BLUETOOTH is off, bluetoothManager stays null.
            bluetoothManager = new BluetoothVoiceManager(this);
        }

        includeFieldNames = sharedPref.getBoolean("INC_FIELD_NAMES", true)  ;
        // If NEW_MODE has never been stored, it falls back to the new_mode boolean resource.
        newMode  = sharedPref.getBoolean("NEW_MODE",
                this.getResources().getBoolean(R.bool.new_mode)  );
        autoSave = sharedPref.getBoolean("AUTO_SAVE", false);

        // Registered on the default preferences here and unregistered in onDestroy, so it never
        // outlives the activity.
        prefsListener = new PrefsChangeListener(this, 1);

        sharedPref.registerOnSharedPreferenceChangeListener(prefsListener);

        premium = sharedPref.getBoolean("PREM_MODE", false );


        adView = findViewById(R.id.adView);
        adImage = findViewById(R.id.adImage);
        adImage.setImageResource(VariantSelector.iconRes());
        adLayout = findViewById(R.id.adLayout);
        // Only non-premium users get the consent flow and ads. Premium hides the ad strip and the
        // premium drawer entry instead.
        if (!premium) {
            ConsentRequestParameters params = new ConsentRequestParameters(10);
            consentController = ConsentComponent.get(this).consentInformationProvider.get();
            ConsentFlowHandler updateHandler = new ConsentFlowHandler(this);
            ConsentFlowHandler errorHandler = new ConsentFlowHandler(this);
            // updateCalled is written under the controller's lock; the other fields are set
            // without it.
            synchronized (consentController.lock) {
                consentController.updateCalled = true;
            }
            consentController.requestParams = params;
            ConsentComponent component = consentController.component;
            // The consent update task is handed to the component's executor, with the same
            // ConsentFlowHandler class used for both the update and the error callbacks.
            ConsentTask task = new ConsentTask(component, this, params, updateHandler, errorHandler, 4, false);
            component.executor.execute(task);
            // This check runs right after queuing the task, not after it completes, so ads start
            // now only if the controller already allows requests.
            if (consentController.canRequestAds()) {
                initAds();
            }
        } else {
            adLayout.setVisibility(View.GONE);
            hidePremiumMenuItem();
        }

        // Billing is set up for every user, premium or not. onDestroy ends its client connection.
        billingManager =
                new BillingManager(this, this );

        SharedPreferences.Editor sEditor = sharedPref.edit();

        // managing rate me
        if(  !sharedPref.contains("RATE_TIME" ) )
        {

            long targetTime = System.currentTimeMillis()+ rateDelayDays*24L*60*60*1000;
            sEditor.putLong("RATE_TIME" , targetTime);
            sEditor.putInt("RATE_SESSION", 1);
            sEditor.apply();
        } else
        {
            int rateModeSession = sharedPref.getInt("RATE_SESSION" , ZERO );
            // A stored -1 skips the whole rate check, so the prompt never appears again.
            if (rateModeSession != -1 )
            {
                if( rateModeSession > rateSessionLimit )
                {
                    long targetTime = sharedPref.getLong("RATE_TIME", 0 );
                    // Example: a RATE_TIME of first launch plus 604,800,000 ms means the prompt
                    // waits at least seven days, even after eight launches.
                    if( System.currentTimeMillis() > targetTime ) {

                        // The market URI opens the store app; the web URL is the fallback for
                        // RateMeClickListener.
                        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                        Uri goToURL = Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName());

                        LayoutInflater li = LayoutInflater.from(this);
                        View promptsView = li.inflate(R.layout.rate_me, null);

                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(this);

                        Button link = promptsView.findViewById(R.id.message_view_link) ;
                        link.setOnClickListener(new RateMeClickListener( this, uri, goToURL));

                        final Button laterButton = promptsView.findViewById(R.id.laterButton)  ;
                        final Button neverButton = promptsView.findViewById(R.id.neverButton)  ;
                        // The custom view carries the buttons. Making the dialog non-cancelable
                        // leaves those buttons as the only way out.
                        builder.P.view = promptsView;
                        builder.P.cancelable = false;

                        builder.setTitle(R.string.rate_title);
                        builder.setMessage(R.string.rate_desc);
                        AlertDialog dialog = builder.create();

                        // Both buttons share one listener class bound to the same dialog,
                        // differing only by the mode argument, 0 or 1.
                        laterButton.setOnClickListener(new RatePromptClickListener(this, dialog, 0));


                        neverButton.setOnClickListener(new RatePromptClickListener(this, dialog, 1));

                        dialog.show();




                    }
                } else {
                    // Below the limit, the launch only counts up the session.
                    sEditor.putInt("RATE_SESSION", rateModeSession+1);
                    sEditor.apply();
                }
            }
        }


        // LOAD **************************************************************** DATABASE
        database =  new SpeechFormsDatabase(this).getReadableDatabase();
        loadTable();

    }   // end of OnCreate


    /**
     * Reads DEFAULT_TABLE and DEFAULT_FIELD (default `_id`) and takes one of three paths: no table
     * chosen, the same table already open, or a new table to query. Called from onCreate and
     * onRestart.
     */
    public final void loadTable()
    {


        MyApplication app = (MyApplication) getApplication();
        SharedPreferences sharedPref = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);

        String newTableName = sharedPref.getString("DEFAULT_TABLE", "");
        String newIdField = sharedPref.getString("DEFAULT_FIELD", "_id");

        // An empty table name means no table is chosen. The old cursor is closed, the list
        // emptied, tableOpen cleared, and a dialog offers to pick one.
        if(newTableName.isEmpty())
        {   // no table

            if( cursor != null ) {
                cursor.close();
                cursor = null;
            }

            listView.setAdapter(null);

            tableOpen = false;
            setTitle(R.string.title_item_list);

            // show allert dialog
            AlertDialog.Builder alertDialogBuilder =
                    new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle(R.string.no_table_selected_title);
            String message = this.getString(R.string.no_table_selected_message);
            alertDialogBuilder.P.message = message;


            alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(14));
            alertDialogBuilder.setPositiveButton(android.R.string.yes, new ItemListDialogClickListener(this, 3));
            alertDialogBuilder.P.iconId = android.R.drawable.ic_dialog_alert;
            alertDialogBuilder.show();

        }
        else if (tableOpen &&   ( tableName == newTableName  && idField == newIdField ) ){
            if( app.darkModeSet ) refreshCursor() ;
        } else
        {
            // The new names are stored before the query. If the query fails, they stay set while
            // tableOpen is false.
            tableName = newTableName ;
            idField = newIdField;



            try {
                // `_id` is always queried because CursorAdapter needs that column to supply row
                // ids. onItemClick and onItemLongClick receive those ids.
                Cursor currentCursor = database.query(tableName, new String[]{"_id", idField}, null, null, null, null, null);
                // Maps `_id` to item_id and the chosen field to item_content in each item_row.
                SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.item_row ,
                        currentCursor,
                        new String[]{"_id", idField},
                        new int[]{R.id.item_id, R.id.item_content}, ZERO);
                listView.setAdapter(adapter);
                tableOpen = true;

                setTitle(tableName);

                // The old cursor is closed only after the adapter holds the new one, so the list
                // never points at a closed cursor.
                if( cursor!= null)
                    cursor.close();

                cursor = currentCursor;


            } catch(SQLiteException exception )
            {
                tableOpen = false;
                listView.setAdapter( null );
                setTitle(R.string.title_item_list);
                Toast.makeText( this , exception.toString(), Toast.LENGTH_SHORT).show();

            }
        }

        // Cleared on every path, so a later onRestart does not requery again unless the flag is
        // set anew.
        app.darkModeSet = false;

    }

    /**
     * Removes the fragment tagged FRAGMENT_TAG, if any. commitInternal(false) behaves like
     * commit(), so it is not allowed after state has been saved.
     */
    public final void removeDetailFragment()
    {
        Fragment detailFragment =
                getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");

        if (detailFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.remove(detailFragment);
            transaction.commitInternal(false);
        }

    }

    /**
     * Hides the drawer's premium entry, for users who already have premium.
     */
    public final void hidePremiumMenuItem()
    {
        NavigationView navigationView =  findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu() ;
        MenuItem premiumItem =
                menu.findItem( R.id.nav_premium ) ;
        premiumItem.setVisible(false);
    }

    /** The list shows no summary beside the rows, so there is nothing more to refresh. */
    public final void refreshSummary() {
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed before acting on any choice.
        int id = item.getItemId();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        if (id == R.id.nav_tables) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_help) {
            startActivity(new Intent(this, Help.class));
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.nav_premium) {
            // The premium offer dialog: yes and no both go to ItemListDialogClickListener, with
            // modes 1 and 2.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.premium_title);
            builder.setMessage(R.string.premium_message);
            builder.setPositiveButton(android.R.string.yes, new ItemListDialogClickListener(this, 1));
            builder.setNegativeButton(android.R.string.no, new ItemListDialogClickListener(this, 2));
            builder.show();
        } else if (!tableOpen) {
            // Import, export and clear act on the open table.
            Toast.makeText(this, R.string.no_table_open, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_import) {
            // Any openable text document may be picked. Its result comes back to onActivityResult
            // as request 123.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/*");
            startActivityForResult(intent, 123);
        } else if (id == R.id.nav_export) {
            // Proposes "<tableName>.csv" as the new document's name. The result comes back as
            // request 133.
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("text/csv");
            intent.putExtra(Intent.EXTRA_TITLE, tableName + ".csv");
            startActivityForResult(intent, 133);
        } else if (id == R.id.nav_clear_table) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.clear_table_title);
            builder.setMessage(R.string.clear_table_message);
            // Clearing happens only through mode 0 of ItemListDialogClickListener after the user
            // confirms.
            builder.setPositiveButton(android.R.string.yes, new ItemListDialogClickListener(this, 0));
            builder.setNegativeButton(android.R.string.no, new DialogCloseListener(30));
            builder.P.iconId = android.R.drawable.ic_dialog_alert;
            builder.show();
        }
        // Returns true for every item, so the selection is always treated as handled.
        return true;
    }

    /**
     * Initializes the ads SDK once, then loads a banner and an interstitial from one shared
     * request. Called from onCreate when consent already allows ads.
     */
    public final void initAds() {
        if (adsInitInProgress.getAndSet(true)) {
            return;
        }
        adsInitStarted = true;

        MobileAdsSettings settings = MobileAdsSettings.getInstance();
        // Under settings.lock, a run already underway or finished breaks out of this block. That
        // skips SDK initialization, but the ad loads below still run.
        initialize: {
            synchronized (settings.lock) {
                if (settings.initializing) {
                    break initialize;
                }
                if (settings.initialized) {
                    break initialize;
                }
                settings.initializing = true;
            }
            synchronized (settings.serviceLock) {
                try {
                    // A RemoteException from binding the service is logged, and initialization
                    // goes on.
                    settings.ensureService(this);
                    settings.service.addInitListener(new AdInitCallback(settings, 0));
                    settings.service.setAdapterCreator(new Pa());
                } catch (RemoteException e) {
                    AdLog.error("MobileAdsSettingManager initialization failed", e);
                }
                J7.a(this);
                // Two flag checks choose whether SDK initialization runs on the background
                // executor, on the secondary executor, or on this thread.
                if ((Boolean) i8.a.s() && (Boolean) ClientSingletons.instance.flags.get(J7.Ka)) {
                    AdLog.debug("Initializing on bg thread");
                    AdExecutors.background.execute(new AdInitTask(settings, this, 0));
                } else if ((Boolean) i8.b.s() && (Boolean) ClientSingletons.instance.flags.get(J7.Ka)) {
                    AdExecutors.secondary.execute(new AdInitTask(settings, this, 1));
                } else {
                    AdLog.debug("Initializing on calling thread");
                    settings.initializeSdk(this);
                }
            }
        }

        // One AdRequest is built and reused for both the banner and the interstitial.
        AdRequest.Builder builder = new AdRequest.Builder();
        ((AdRequestFields) builder.fields).requestAgent = "android_studio:ad_template";
        AdRequest adRequest = new AdRequest(builder);

        adView.loadAd(adRequest);
        // The banner listener is attached after loadAd has been called.
        adView.setAdListener(new BannerAdListener(this));

        InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdListener(this));
    }

    /**
     * Persists the premium flag and mirrors it in the field. Turning premium off also resets
     * DARK_MODE, SCREEN_ON and BLUETOOTH to false in the same apply.
     */
    public final void setPremium( boolean premium )
    {
        SharedPreferences sharedPref = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("PREM_MODE", premium );
        this.premium = premium;
        if( !premium )
        {
            editor.putBoolean("DARK_MODE", false);
            editor.putBoolean("SCREEN_ON", false);
            editor.putBoolean("BLUETOOTH", false);
        }
        editor.apply();
    }

    /**
     * Reruns the current table query and hands the new cursor to the existing adapter. Requires
     * that loadTable has already set a CursorAdapter on the list, since the cast depends on it.
     */
    public final void refreshCursor()
    {

                Log.i("kuku","updatecurso");
                Cursor currentCursor =
                database.query(tableName,new String[] { "_id" ,  idField },null,null,null,null,null);

        CursorAdapter adapter=(CursorAdapter)listView.getAdapter();
        // changeCursor closes the previous cursor, so the field is simply overwritten afterwards.
        adapter.changeCursor(currentCursor);
        cursor = currentCursor ;

    }


    @Override
    public final void showInterstitialAd() {
        // Premium users never see interstitials. The reference is cleared after show, so each
        // loaded ad is shown at most once.
        if( !premium ) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                interstitialAd = null;
            }
        }
    }

    @Override
    public final void showListeningState(int state ){

        FloatingActionButton fab = findViewById(R.id.fab);

        // State 0 tints the button red, and any other value grey.
        if( state == 0  )
            fab.setBackgroundTintList(ColorStateList.valueOf( ContextCompat.getColor(this, R.color.red) ));
        else
            fab.setBackgroundTintList(ColorStateList.valueOf( ContextCompat.getColor(this, R.color.grey)));
    }


    @Override
    public final void onLanguageChosen(String language) {
        // Assumes the detail container holds a SpeechNoteFragment, which is the case in two-pane
        // mode after a row or a new note was opened.
        SpeechNoteFragment fragment = (SpeechNoteFragment) this.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        fragment.setLanguage( language);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_item_list, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Without an open table, every item, including about, is refused with a toast and false.
        if( !tableOpen )
        {
            Toast.makeText( this, R.string.no_table_open,Toast.LENGTH_SHORT).show();
            return false;
        }

        int id = item.getItemId();

        if (id == R.id.action_about)
        {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(R.string.about);
                builder.setMessage(R.string.about_message);

                builder.setPositiveButton(android.R.string.ok,
                        new DialogCloseListener(15));
                builder.P.iconId = android.R.drawable.ic_dialog_alert;
                builder.show();
                return true;
        }

        if (id == R.id.action_new_note)
        {

                if (twoPane) {
                    // An empty arguments bundle, with no item_id, asks the fragment for a new note
                    // rather than an existing row.
                    Bundle arguments = new Bundle();

                    Fragment fragment = new SpeechNoteFragment();
                    fragment.setArguments(arguments);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.replace(R.id.item_detail_container, fragment, "FRAGMENT_TAG");
                    transaction.commitInternal(false);
                } else {
                    // In single-pane mode the intent carries no item_id, which again means a new
                    // note.
                    Intent intent = new Intent(this, ItemDetailActivity.class);
                    startActivity(intent);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        super.onActivityResult(requestCode, resultCode, resultData);

        // Cancelled pickers are ignored. Only RESULT_OK reaches the import and export handling.
        if (  resultCode == Activity.RESULT_OK ) {

            if (requestCode == 123 ) {



                 Uri uri;

                  // A result with no URI ends the import silently.
                  if ( ( uri = resultData.getData()) == null ) return;



                  InputStream is=null;
                  // A document that cannot be opened ends the import with its error in a toast.
                  try {
                     is = getContentResolver().openInputStream(uri);
                  } catch ( Exception e ) {
                     Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                     return;
                  }


                // Records are read one by one until Csv.readRecord returns null. Each record is a
                // list of field strings.
                ArrayList<ArrayList<String>> rows  = new ArrayList<>();

                try {
                    InputStreamReader reader =
                            new InputStreamReader(is, StandardCharsets.UTF_8);

                    ArrayList<String> row;
                    while( ( row = Csv.readRecord(reader)) != null )
                        rows.add(row);

                } catch (Exception e) {
                    // On a parse failure the stream is closed before the toast. No rows are
                    // inserted, because insertion comes only after a complete read.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ce) { }
                    }
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ce) { }
                }

                int rowsInserted;
                try {
                    // Inserts through a new database helper, using includeFieldNames to treat the
                    // first record as a header. Zero rows inserted is treated like a failure.
                    rowsInserted = new SpeechFormsDatabase(this).insertRows(tableName, rows,
                            includeFieldNames );
                    if( rowsInserted ==0) {
                        UiUtils.showErrorDialog(this);
                        return;
                    }

                    // Requeries so the imported rows appear in the list.
                    refreshCursor() ;
                } catch (Exception e) {
                    Log.i("kuku", "can not insert:"+e.toString());
                    UiUtils.showErrorDialog(this);
                    return;
                }

                // Example: 25 inserted rows fill number_of_rows_imported with "25".
                Toast.makeText( this , this.getString(R.string.number_of_rows_imported,
                                Integer.toString(rowsInserted)),
                        Toast.LENGTH_LONG).show();
            }

            if ( requestCode == 133 ) {


                Uri uri;

                if ((uri = resultData.getData()) == null) return;

                ArrayList<ArrayList<Object>> rows;
                try {
                    // All rows are read before the output document is opened, so a failed read
                    // never opens the file.
                    rows = new SpeechFormsDatabase(this).getAllRows(tableName,
                            includeFieldNames);
                } catch (Exception e) {
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }

                // try-with-resources closes the output stream even when writing throws. The writer
                // is flushed and closed first, so buffered text reaches the stream.
                try (OutputStream outStream = getContentResolver()
                        .openOutputStream(uri)) {


                    OutputStreamWriter writer =
                            new OutputStreamWriter(outStream, StandardCharsets.UTF_8);

                     Csv.writeRows(writer, rows);

                    writer.flush();

                    writer.close();


                } catch (Exception e) {
                    try {
                        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    }catch (Exception se)
                    {
                        Toast.makeText(this, se.toString(), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                // This local cursor shadows the list cursor field and is closed by the try. It
                // only reads the saved document's display name for the confirmation dialog.
                try (final Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    /*
                     * Get the column indexes of the data in the Cursor,
                     * move to the first row in the Cursor, get the data,
                     * and display it.
                     */
                    if (cursor != null && cursor.moveToFirst()) {
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));


                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(this);

                        builder.setTitle(R.string.file_saved);
                        builder.P.message = getString(R.string.file_saved_message, name);

                        builder.setPositiveButton(android.R.string.yes,  new DialogCloseListener(12));
                        builder.P.iconId = android.R.drawable.ic_dialog_alert;
                        builder.show();
                    }
                }

            }


        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        stopped = false;

        // Posts adRetryRunnable to adHandler only for non-premium users with no restart pending,
        // where the in-progress flag is set but adsInitStarted is not.
        if (!premium && !adRestartPending && adsInitInProgress.get() && !adsInitStarted) {
            adHandler.post(adRetryRunnable);
        }

        if (!adRestartPending && !this.premium) {
            // Before ad initialization has begun, the fallback ad image is reset to the variant
            // icon on each start.
            if ( !adsInitInProgress.get() ) {
                adImage.setImageResource(VariantSelector.iconRes());
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Drops any pending ad retry so it cannot run while the activity is stopped.
        adHandler.removeCallbacks(adRetryRunnable);

        stopped = true;
    }

    @Override
    public final void onDestroy() {

        // Ends the billing connection only when the client exists and reports ready.
        if (billingManager != null) {
            Log.d("kuku", "Destroying the manager.");

            BillingClient billingClient = billingManager.billingClient;
            if (billingClient != null && billingClient.isReady()) {
                /**
                 * Calling endConnection when you've finished using the client.
                 * For example, in the activity or Fragment's onDestroy() method or immediately after completing a
                 * one-time purchase or querying the user's purchases.
                 */
                billingClient.endConnection();
            }
        }

        SharedPreferences sharedPref = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        // Unregistered here, as the pair to the registration in onCreate.
        sharedPref.unregisterOnSharedPreferenceChangeListener(prefsListener);
        prefsListener = null ;

        // The cursor is closed before the database it came from.
        if(cursor !=null)
        {
            cursor.close();
            cursor = null;
        }

        if(database !=null)
        {
            database.close();
            database = null;
        }

        // The banner is destroyed before super.onDestroy.
        if( adView != null ) adView.destroy();

        super.onDestroy();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The id is the row's `_id`, supplied by the CursorAdapter. It is passed as item_id to the
        // fragment in two-pane mode, or to ItemDetailActivity otherwise.
        if (twoPane) {

            Bundle arguments = new Bundle();
            arguments.putLong("item_id", id);

            Fragment fragment = new SpeechNoteFragment();
            fragment.setArguments(arguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.replace(R.id.item_detail_container, fragment, "FRAGMENT_TAG");
            transaction.commitInternal(false);
        } else {
            Intent intent = new Intent(this, ItemDetailActivity.class);
            intent.putExtra("item_id", id);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
        // In two-pane mode long presses are not consumed, and no delete dialog is offered.
        if (twoPane) return false;



        // The message shows the row's `_id`, for example "<delete_row_msg> 42". The same id goes
        // to DeleteItemClickListener.
        String message = this.getString(R.string.delete_row_msg)+ " "+Long.toString(id);

        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(R.string.delete_row);
        alertDialogBuilder.P.message = message;

        alertDialogBuilder.setPositiveButton(android.R.string.yes , new DeleteItemClickListener(this, id, 0));
        alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogCloseListener(16));

        alertDialogBuilder.P.iconId = android.R.drawable.ic_dialog_alert;
        alertDialogBuilder.show();

        return true;
    }

    @Override
    public final void startBluetoothMic()
    {
        // Relies on bluetoothManager existing, which happens only when BLUETOOTH was on during
        // onCreate.
        bluetoothManager.startBluetooth();
    }

    @Override
    public final void stopBluetoothMic() {
        // started is cleared before stopping, so a repeated stop does nothing.
        if (bluetoothManager.started) {
            bluetoothManager.started = false;
            bluetoothManager.stopBluetooth();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        Log.i("kuku","onrestart");
        // Reruns loadTable so a DEFAULT_TABLE or DEFAULT_FIELD changed while this activity was
        // stopped takes effect.
        loadTable();
    }
    /**
     * Opens the store page of another app chosen by VariantSelector.variant, with 2 and 3 each
     * mapping to their own package and every other value to a third. The click is first logged to
     * analytics.
     */
    public void imgAdClick( View v  )
    {   String appPackageName;
        Intent intent ;

        int variant = VariantSelector.variant;
        if ( variant == 2 )
            appPackageName = "com.voicenotebook.srtspeaker";
        else if ( variant == 3 )
            appPackageName = "com.voicenotebook.voicenotebook";
        else
            appPackageName = "com.voicenotebook.prononce";

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "openad="+appPackageName);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ads");
        FirebaseAnalytics
                .getInstance(this)
                .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        Uri uri = Uri.parse("market://details?id=" + appPackageName );

        intent = new Intent(Intent.ACTION_VIEW, uri);
        // The store page opens as a new document task that keeps no history entry.
        intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_NEW_DOCUMENT  );
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // If no app handles the market URI, the web store URL is tried. A failure there is
            // silently ignored.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (Exception e) { }
        }
    }



    @Override
    public final void onPause()
    {
        super.onPause();

        // The banner is paused with the activity and resumed in onResume.
        if (adView != null) adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();

        Bundle params = new Bundle();
        // Logs the current preference state, for example "nm=1 as=0" for new mode on and auto-save
        // off.
        params.putString( FirebaseAnalytics.Param.ITEM_ID , "nm="+ (newMode?"1":"0")+" as="+(autoSave?"1":"0")  );
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "prefs");
        analytics.logEvent( FirebaseAnalytics.Event.SELECT_CONTENT, params );
    }
}
