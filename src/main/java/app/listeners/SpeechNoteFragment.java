/*
 * Runs a dictation form. It builds one label and one editable field for each table column after
 * the first. An Android SpeechRecognizer feeds text into the focused field at the cursor, and the
 * field values are saved as a row through SpeechFormsDatabase. The lifecycle sets up state in
 * order: onCreate picks itemId and whether listening starts, onCreateView loads the field names
 * and values and wires the buttons, onStart loads the language rules, builds the recognizer intent
 * and recreates the recognizer, and onStop destroys it. While dictating, the first partial result
 * of an utterance snapshots the field text and selection into shared fields, and every later
 * partial or final result rebuilds the field from that snapshot. itemId -1 means no form is open,
 * 0 means a new unsaved row, and any other value is the _id of an existing row.
 */
package app.listeners;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.ItemListActivity;
import com.welrino.android.MyApplication;
import com.welrino.android.R;
import com.welrino.android.ReplacementA;

import app.measurement.bundle.DispatchRunnable;
import app.support.DialogClickListener;
import modes.ModeIndex;
import records.ItemRecord;
import rules.ReplacementPair;
import touch.KeyRepeatRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * The fragment is its own RecognitionListener; recreateRecognizer and toggleListening register it
 * on every recognizer they create, so all recognizer callbacks below run against this instance's
 * shared state.
 */
public class SpeechNoteFragment extends Fragment implements RecognitionListener {
	/**
	 * Field the current utterance writes into; it is set when the first partial result arrives or
	 * when updateUiState starts listening.
	 */
	public SpeechEditText currentEditText;
	/**
	 * Text before the selection start and after the selection end, captured at the first partial
	 * result; each result rebuilds the field as textBefore + spacing + recognized text +
	 * textAfter, so a newer partial replaces the older one instead of being appended to it.
	 */
	public String textBefore, textAfter;
	/**
	 * Counts consecutive recognizer errors: onError increments it and handleResults resets it to
	 * 0, and past 30 listening stops unless the screen is kept on.
	 */
	public int errorCount;
	/**
	 * Boxed Boolean that is auto-unboxed in every if test; results arriving while it is false are
	 * dropped by handleResults and onPartialResults.
	 */
	public Boolean listening;
	/**
	 * keepScreenOn mirrors the SCREEN_ON preference and also lets onError keep recreating the
	 * recognizer past 30 errors.
	 */
	public boolean useBluetooth, keepScreenOn;
	/**
	 * fromItemList is true when the host activity is ItemListActivity; it adds the table name to
	 * the title and makes saveItem refresh the list.
	 */
	public boolean muteDialogShown, fromItemList, doReplace;
	/**
	 * Set to true in the initializer and never changed, so in applyReplacements sentence
	 * capitalization depends only on capitalizeSentences.
	 */
	public final boolean replaceEnabled;
	/**
	 * newMode (NEW_MODE preference) changes result handling: partial results without an
	 * unstable-text extra are treated as final, and onResults only restarts listening; autoSave
	 * saves in onPause and hides the save menu item.
	 */
	public boolean capitalizeSentences, newMode, autoSave, bluetoothAllowed;
	/**
	 * Stays null unless a recognition service matching the chosen package string is found;
	 * createSpeechRecognizer receives it either way.
	 */
	public ComponentName recognizerComponent;
	public ProgressBar progressBar;
	public Intent recognizerIntent;
	public SpeechRecognizer speechRecognizer;
	/**
	 * fullText is the field text snapshot taken at the first partial result; dateFormat is the
	 * SimpleDateFormat pattern used by the "#4#" rule.
	 */
	public String fullText, tableName, languageCode, dateFormat;
	public ScrollView fieldsScrollView;
	/**
	 * Column names from the table; index 0 is never shown, and the field for index i has view id
	 * i.
	 */
	public ArrayList fieldNames;
	/**
	 * selectionStart and selectionEnd are kept ordered so that start is never greater than end;
	 * commandCode is written by applyReplacements just before it returns null.
	 */
	public int selectionStart, selectionEnd, commandCode;
	public Long itemId;
	public LinearLayout fieldsLayout;
	public FirebaseAnalytics analytics;
	/**
	 * Null when the rules could not be loaded; applyReplacements then returns the text untouched.
	 */
	public ReplacementPair[] replacementRules;
	public final SelectionState selectionState;
	/**
	 * recognizerBusy is true from the first partial result of an utterance until it is finished;
	 * while false, the next partial result takes a fresh snapshot. permissionDenied is only read
	 * in toggleListening.
	 */
	public boolean recognizerBusy, permissionDenied;

	{
		// Defaults before onCreate: itemId 0 means a new row and listening is off until onCreate
		// decides.
		errorCount = 0;
		itemId = 0L;
		listening = Boolean.FALSE;
		languageCode = "en-US";
		recognizerComponent = null;
		dateFormat = "yyyy-MM-dd";
		muteDialogShown = false;
		doReplace = true;
		permissionDenied = false;
		bluetoothAllowed = true;
		replaceEnabled = true;
		capitalizeSentences = recognizerBusy = newMode = autoSave = false;
		speechRecognizer = null;
		selectionState = new SelectionState();
	}

	// Called by the framework
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// Must run before any other use of the fragment's state.
		super.onCreate(savedInstanceState);
		analytics = FirebaseAnalytics.getInstance(requireActivity());
		// Decides both the title format in updateTitle and whether saveItem refreshes the item
		// list.
		if (requireActivity() instanceof ItemListActivity) {
			fromItemList = true;
		} else {
			fromItemList = false;
		}
		// Only a first creation reads the arguments; a restore takes itemId from the saved state,
		// and listening is not saved, so a restored fragment starts with listening false.
		if (savedInstanceState == null) {
			// item_id is passed as argument when opened from the item list
			if (getArguments().containsKey("item_id")) {
				// getArguments() is dereferenced here, so the fragment must be created with an
				// arguments Bundle even when it carries no item_id.
				itemId = getArguments().getLong("item_id");
			}
			if (itemId == 0) {
				// A new record starts dictating at once: onStart sees listening true,
				// recreateRecognizer starts the recognizer and updateUiState takes the snapshot.
				listening = Boolean.TRUE;
			}
		} else {
			// Restores the row being edited; onCreateView reads the rest (names, values and
			// language) from the same bundle.
			itemId = savedInstanceState.getLong("m_itemId");
		}
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	/**
	 * Saves only what onCreateView needs to rebuild the form without going to the database.
	 */
	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {

		// Save the current item id
		savedInstanceState.putLong("m_itemId", itemId);
		//if no form is open do not save anything else
		if (itemId == -1) {
			// With no form there are no field views, so collectFieldValues has nothing to read.
			return;
		}
		// fieldNames is a raw ArrayList; putStringArrayList relies on it holding only Strings.
		savedInstanceState.putStringArrayList("m_fieldNames", fieldNames);
		savedInstanceState.putString("LANG_CODE", languageCode);
		// The values are zero-based from the first shown field, one shorter than fieldNames;
		// onCreateView re-inserts a leading "" on restore so the indexes line up again.
		ArrayList<String> fieldVals = collectFieldValues();
		savedInstanceState.putStringArrayList("m_fieldVals", fieldVals);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated before any early return, so a view is always handed back to the framework.
		View fragView = inflater.inflate(R.layout.fragment_note, container, false);

		Context context = requireActivity();
		// Reads the same store the preference screens use, under its default file name.
		SharedPreferences sharedPrefs = context.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
		tableName = sharedPrefs.getString("DEFAULT_TABLE", "");
		// Called before the -1 check, so an empty form still gets a title (the table name when
		// opened from the list).
		updateTitle(itemId);
		//if the form is not selected return
		if (itemId == -1) {
			// Returns before progressBar, the field views and the listeners are set up; onStart
			// and toggleListening check itemId -1 first for that reason.
			LinearLayout hiddenLayout = fragView.findViewById(R.id.note_layout);
			hiddenLayout.setVisibility(View.GONE);
			return fragView;
		}
		//check if we have permission to record audio
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// Turned off so that onStart does not start the recognizer before the RECORD_AUDIO
			// request (request code 1) is answered.
			listening = Boolean.FALSE;
			ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
		}
		progressBar = fragView.findViewById(R.id.speech_progress);
		fieldsScrollView = fragView.findViewById(R.id.fields_scroll);
		fieldsLayout = fragView.findViewById(R.id.fields_layout);
		//dictation fld
		int field_lines = Integer.parseInt(sharedPrefs.getString("FIELD_LINES", "15"));
		// Added to base sizes of 20 for labels and 16 for fields; for example, a boost of 4 gives
		// 24 and 20.
		float textSizeBoost = Float.parseFloat(sharedPrefs.getString("FONT_SIZE", "0"));
		//audio mute mode
		muteDialogShown = sharedPrefs.getBoolean("DISTURB_OK", false);
		//new input mode
		newMode = sharedPrefs.getBoolean("NEW_MODE", getResources().getBoolean(R.bool.new_mode));
		//auto save
		autoSave = sharedPrefs.getBoolean("AUTO_SAVE", false);
		// Stays null for a new record; the loop below only reads it when itemId is not 0.
		ArrayList<String> fieldVals = null;
		if (savedInstanceState == null) {
			//load new language for speech note
			if (!sharedPrefs.contains("LANG_CODE")) {
				// The system locale tag is kept only if it appears in the supported table;
				// otherwise the code falls back to en-US.
				languageCode = Locale.getDefault().toLanguageTag();
				// keep the system language only if it is in the supported language table
				String foundLanguage = null;
				// LANGUAGES is read as 120 groups of three entries, with the tag at offset 1
				// compared case-insensitively, so the array needs at least 360 entries; only
				// whether a match exists matters here.
				for (int langIndex = 0; langIndex < 120; langIndex++) {
					if (UiUtils.LANGUAGES[langIndex * 3 + 1].equalsIgnoreCase(languageCode)) {
						foundLanguage = UiUtils.LANGUAGES[langIndex * 3];
						break;
					}
				}
				if (foundLanguage == null) {
					languageCode = "en-US";
				}
			} else {
				// A language chosen earlier through setLanguage takes precedence over the system
				// locale.
				languageCode = sharedPrefs.getString("LANG_CODE", "en-US");
			}
			//load form structure and field values
			try {
				SpeechFormsDatabase myDb = new SpeechFormsDatabase(getActivity());
				// A new record only needs the column names; an existing row also brings values
				// that are indexed the same way as the names.
				if (itemId == 0) {
					//get field names from table structure
					fieldNames = myDb.getColumnNames(tableName);
				} else {
					//get field names and values from table
					ItemRecord record = myDb.getRow(tableName, itemId);
					fieldNames = record.names;
					fieldVals = record.values;
				}
			} catch (Exception e) {
				// On a load failure the view is returned without fields, buttons or focus setup.
				Toast.makeText(requireActivity(), R.string.form_load_failed, Toast.LENGTH_LONG).show();
				return fragView;
			}
		} else {
			languageCode = savedInstanceState.getString("LANG_CODE");
			fieldNames = savedInstanceState.getStringArrayList("m_fieldNames");
			fieldVals = savedInstanceState.getStringArrayList("m_fieldVals");
			// Shifts the zero-based saved values so that fieldVals.get(i) matches
			// fieldNames.get(i) again.
			fieldVals.add(0, "");
		}
		//now set fields
		for (int layIndex = 1; layIndex < fieldNames.size(); layIndex++) {
			TextView fieldLabel = new TextView(requireActivity());
			fieldLabel.setBackgroundColor(getResources().getColor(R.color.field_label_background));
			fieldLabel.setTextSize(20 + textSizeBoost);
			fieldLabel.setGravity(Gravity.CENTER);
			SpeechEditText fieldVal = new SpeechEditText(requireActivity(), null, 0);
			// Focusing a field does not open the soft keyboard, so the cursor can be moved for
			// dictation without the keyboard covering the form.
			fieldVal.setShowSoftInputOnFocus(false);
			fieldVal.setTextSize(16 + textSizeBoost);
			fieldVal.setBackgroundColor(getResources().getColor(R.color.field_text_background));
			fieldVal.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			LinearLayout.LayoutParams fieldLayParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			fieldVal.setMinLines(field_lines);
			fieldVal.setGravity(Gravity.TOP);
			fieldVal.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
			fieldVal.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
			fieldVal.setVerticalScrollBarEnabled(true);
			// The view id equals the column index; moveFocus and the send action map focus back to
			// fieldNames through it.
			fieldVal.setId(layIndex);
			fieldVal.setPadding(25, 10, 25, 10);
			fieldVal.setLayoutParams(fieldLayParams);
			if (itemId != 0) {
				fieldVal.setText(fieldVals.get(layIndex));
			}
			fieldLabel.setText((String) fieldNames.get(layIndex));
			fieldsLayout.addView(fieldLabel);
			fieldsLayout.addView(fieldVal);
		}

		//size check
		DisplayMetrics metrics = new DisplayMetrics();
		requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen width in inches, for example 1080 px at 420 dpi ≈ 2.57: next/previous and
		// newline/space are shown, while period/comma (3.4) and delete-forward (3.8) are hidden.
		float screenSize = metrics.widthPixels / (float) metrics.densityDpi;

		//now set listeners
		ImageButton mButton = fragView.findViewById(R.id.btn_toggle_case);
		mButton.setOnClickListener(new ToolbarClickListener(this, 4));
		mButton = fragView.findViewById(R.id.btn_keyboard);
		mButton.setOnClickListener(new ToolbarClickListener(this, 5));
		mButton = fragView.findViewById(R.id.btn_undo);
		mButton.setOnClickListener(new ToolbarClickListener(this, 6));
		// Stays disabled until updateUiState starts listening with a field focused, because only
		// then is there an undo snapshot.
		mButton.setEnabled(false);

		//set mic button listeners
		setupRepeatKey(fragView, 2);

		mButton = fragView.findViewById(R.id.btn_next_field);
		ImageButton mButton1 = fragView.findViewById(R.id.btn_prev_field);

		// The thresholds rise from 2.0 to 3.8 inches, so narrower screens lose more of the
		// optional buttons.
		if (screenSize < 2.0F) {
			mButton.setVisibility(View.GONE);
			mButton1.setVisibility(View.GONE);
		} else {
			mButton.setOnClickListener(new ToolbarClickListener(this, 7));
			mButton1.setOnClickListener(new ToolbarClickListener(this, 8));
		}

		mButton = fragView.findViewById(R.id.btn_newline);
		mButton1 = fragView.findViewById(R.id.btn_space);

		if (screenSize < 2.5F) {
			mButton.setVisibility(View.GONE);
			mButton1.setVisibility(View.GONE);
		} else {
			mButton.setOnClickListener(new ToolbarClickListener(this, 9));
			setupRepeatKey(fragView, 1);
		}

		mButton = fragView.findViewById(R.id.btn_period);
		mButton1 = fragView.findViewById(R.id.btn_comma);

		if (screenSize < 3.4F) {
			mButton.setVisibility(View.GONE);
			mButton1.setVisibility(View.GONE);
		} else {
			mButton.setOnClickListener(new ToolbarClickListener(this, 0));
			mButton1.setOnClickListener(new ToolbarClickListener(this, 1));
		}

		mButton = fragView.findViewById(R.id.btn_delete_forward);
		if (screenSize < 3.8F) {
			mButton.setVisibility(View.GONE);
		} else {
			setupRepeatKey(fragView, 5);
		}

		//check if a Google speech recognition service is installed
		List<ResolveInfo> services = requireActivity().getPackageManager().queryIntentServices(
			new Intent(RecognitionService.SERVICE_INTERFACE), 0);
		boolean engineFound = false;
		// The first service whose ResolveInfo text contains the chosen package string becomes
		// recognizerComponent; the loop stops at that match.
		if (services.size() != 0) {
			ResolveInfo ri;
			Iterator<ResolveInfo> iter = services.iterator();
			String googleStr = "com.google.android.tts";
			// DeviceFlags.useTtsService selects which package string is searched for.
			if (!DeviceFlags.useTtsService) {
				googleStr = "com.google.android.googlequicksearchbox";
			}
			while (iter.hasNext()) {
				ri = iter.next();
				if (ri.toString().contains(googleStr)) {
					recognizerComponent = ComponentName.unflattenFromString(
						ri.serviceInfo.packageName + "/" + ri.serviceInfo.name);
					engineFound = true;
					break;
				}
			}
		}
		// With no match, the event is logged with the device brand and model and a dialog that
		// cannot be cancelled offers an install button; the form is still built.
		if (!engineFound) {
			Bundle bundle = new Bundle();
			String str_content = Build.BRAND + "|" + Build.MODEL + "NoGoogle|" + DeviceFlags.useTtsService;
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, str_content);
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NoGoogle");
			analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
			LayoutInflater myInflater = LayoutInflater.from(requireActivity());
			@SuppressLint("InflateParams") View promptsView = myInflater.inflate(R.layout.dialog_no_google, null);
			Button installButton = promptsView.findViewById(R.id.btn_install_google);
			installButton.setOnClickListener(new ToolbarClickListener(this, 3));
			AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
			AlertController.AlertParams params = builder.P;
			params.view = promptsView;
			params.cancelable = false;
			builder.setTitle(R.string.no_google_title);
			builder.setMessage(R.string.no_google_message);
			builder.setNegativeButton(android.R.string.cancel, new app.support.DialogCloseListener(5));
			AlertDialog dialog = builder.create();
			dialog.show();
		}

		//put the cursor in the first edittext view
		fieldsLayout.getChildAt(1).requestFocus();
		View childView = fieldsLayout.getChildAt(0);
		// Posted to the scroll view's queue, so it runs after onCreateView returns.
		fieldsScrollView.post(new DispatchRunnable(this, childView, 22, false));
		return fragView;
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.menu_note, menu);
		MenuItem languageItem = menu.findItem(R.id.action_languages);
		// The title shows the active language code; setLanguage calls invalidateOptionsMenu so
		// that this runs again with the new code.
		languageItem.setTitle(languageCode);
		// With autoSave on, onPause already saves, so the manual save item is hidden.
		if (autoSave) {
			MenuItem mItem = menu.findItem(R.id.action_save_note);
			mItem.setVisible(false);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.action_languages: {
				// Uses the platform android.app FragmentManager from the activity, not the support
				// manager used in closeItem.
				FragmentManager fm = requireActivity().getFragmentManager();
				LanguageDialogFragment languageDialog = new LanguageDialogFragment(0);
				languageDialog.show(fm, "mytag1");
				return true;
			}
			case R.id.action_send_field: {
				Bundle bundle = new Bundle();
				String str_content = Build.BRAND + "|" + Build.MODEL + "|itemsend";
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, str_content);
				bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "itemsend");
				analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
				// Listening is stopped before the chooser opens, so late recognizer results cannot
				// change the field being sent.
				if (listening) {
					stopListening();
				}
				try {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					View focusItem = requireActivity().getCurrentFocus();
					// A field must have the focus; otherwise a toast is shown and true is still
					// returned, because the menu item was handled.
					if (!(focusItem instanceof SpeechEditText)) {
						Toast.makeText(requireActivity(), R.string.focus_field_first, Toast.LENGTH_LONG).show();
						return true;
					}
					SpeechEditText currentField = (SpeechEditText) focusItem;
					int currentFieldId = currentField.getId();
					// The field's view id is its column index, so the column name becomes the
					// subject.
					String subject = (String) fieldNames.get(currentFieldId);
					String messg = currentField.getText().toString();
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, messg);
					startActivity(Intent.createChooser(emailIntent, getString(R.string.send_field_chooser)));
				} catch (Exception ex) {
					Toast.makeText(requireActivity(), R.string.error_title, Toast.LENGTH_LONG).show();
				}
				return true;
			}
			case R.id.action_save_note: {
				Bundle bundle = new Bundle();
				String strContent = Build.BRAND + "|" + Build.MODEL + "|itemsave";
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, strContent);
				bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "itemsave");
				analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
				saveItem();
				return true;
			}
			case R.id.action_delete_note: {
				AlertDialog.Builder builder;
				// A new record has no row to delete; autoSave is cleared first so the pause that
				// follows closing does not insert the draft as a new row.
				if (itemId == 0) {
					autoSave = false;
					closeItem();
					return false;
				}
				// The confirmation text ends with the row id, for example "... 42".
				String msg = getString(R.string.delete_row_msg) + " " + Long.toString(itemId);
				builder = new AlertDialog.Builder(requireActivity());
				builder.setTitle(R.string.delete_row);
				AlertController.AlertParams params = builder.P;
				params.message = msg;
				builder.setPositiveButton(android.R.string.yes, new DialogClickListener(this, 6));
				builder.setNegativeButton(android.R.string.no, new app.support.DialogCloseListener(10));
				params.iconId = android.R.drawable.ic_dialog_alert;
				builder.show();
				return true;
			}
			case R.id.action_replacements: {
				Intent replacementIntent = new Intent(requireActivity(), ReplacementA.class);
				// The replacement editor opens for the current dictation language.
				replacementIntent.putExtra("LANG_CODE", languageCode);
				startActivity(replacementIntent);
				return true;
			}
		}
		return false;
	}

	// Called by the framework
	@Override
	public final void onPause() {

		super.onPause();
		// For a new record the first save inserts a row and sets itemId, so later pauses update
		// that row.
		if (autoSave) {
			saveItem();
		}
		// Only runs when the Bluetooth microphone was requested and, on newer Android versions, is
		// permitted, matching the start call in updateUiState.
		if (useBluetooth && bluetoothAllowed) {
			((SpeechNoteHost) requireActivity()).stopBluetoothMic();
		}
	}

	// Called by the framework
	@Override
	public final void onStart() {

		super.onStart();
		//if the form is not selected return
		if (itemId == -1) {
			// With no form, progressBar and the field views do not exist.
			return;
		}
		// load the language for speech recognition and results parsing rules
		loadLanguage(languageCode);
		buildRecognizerIntent();
		Context context = requireActivity();
		SharedPreferences sharedPrefs = context.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
		// DO_REPLACE and DATE_FORMAT are re-read on every start, so changes made in settings apply
		// when the user returns.
		doReplace = sharedPrefs.getBoolean("DO_REPLACE", true);
		dateFormat = sharedPrefs.getString("DATE_FORMAT", getString(R.string.default_date_format));

		// keep screen on OR not
		boolean keep_on = sharedPrefs.getBoolean("SCREEN_ON", false);
		if (keep_on) {
			requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			keepScreenOn = true;
		} else {
			requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			keepScreenOn = false;
		}
		//set speech recognizer
		recreateRecognizer();
		//set bluetooth if allowed in settings
		useBluetooth = sharedPrefs.getBoolean("BLUETOOTH", false);
		// On Android 12 and later BLUETOOTH_CONNECT is checked; bluetoothAllowed is reset to true
		// on each start, and on older versions it keeps its current value.
		if (useBluetooth && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			bluetoothAllowed = true;
			if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
				Bundle bundle = new Bundle();
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "nobluetoothperm");
				bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "nopermisions");
				analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(requireActivity());
				builder.setTitle(R.string.bt_permission_title);
				builder.setMessage(R.string.bt_permission_message);
				builder.setPositiveButton(android.R.string.ok, new app.support.DialogCloseListener(4));
				builder.P.iconId = android.R.drawable.ic_dialog_alert;
				builder.show();
				// Without BLUETOOTH_CONNECT, bluetoothAllowed false stops updateUiState and
				// onPause() from calling startBluetoothMic and stopBluetoothMic on SpeechNoteHost.
				bluetoothAllowed = false;
			}
		}
		// Listening takes the undo snapshot and mutes the streams; the else branch shows the idle
		// state and hides the progress bar.
		if (listening) {
			updateUiState();
		} else {
			((SpeechNoteHost) requireActivity()).showListeningState(0);
			progressBar.setVisibility(View.INVISIBLE);
			ImageButton mBut = getView().findViewById(R.id.btn_undo);
			mBut.setEnabled(false);
		}
	}

	// Called by the framework
	@Override
	public final void onStop() {

		super.onStop();
		try {
			// The recognizer is torn down, but listening keeps its value, so onStart() recreates it and
			// restarts listening when it was on.
			if (speechRecognizer != null) {
				speechRecognizer.stopListening();
				speechRecognizer.cancel();
				recognizerBusy = false;
				speechRecognizer.destroy();
				speechRecognizer = null;
			}
		} catch (Exception ignored) {
			// Whatever failed, the reference is dropped so that toggleListening and
			// recreateRecognizer create a new recognizer.
			speechRecognizer = null;
		}
		// Undoes the listening indicator and the stream mute while the fragment is stopped;
		// onStart restores both if listening is still on.
		if (listening) {
			((SpeechNoteHost) requireActivity()).showListeningState(0);
			setMuted(0);
		}
	}

	// Called by the framework
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sets listening to false before stopping, so results that arrive afterwards are dropped by
	 * handleResults and onPartialResults.
	 */
	public final void stopListening() {
		listening = Boolean.FALSE;
		try {
			speechRecognizer.stopListening();
			speechRecognizer.cancel();
		} catch (Exception ignored) {
			// A null or failing recognizer is dropped here and created again on the next
			// toggleListening.
			speechRecognizer = null;
		}
		recognizerBusy = false;
		// Runs the not-listening branch: stops Bluetooth, unmutes the streams, disables undo and
		// hides the progress bar.
		updateUiState();
	}

	public final void updateUiState() {
		// Requires the fragment view, because the undo button is found through getView().
		if (listening) {
			if (useBluetooth && bluetoothAllowed) {
				((SpeechNoteHost) requireActivity()).startBluetoothMic();
			}
			((SpeechNoteHost) requireActivity()).showListeningState(1);
			setMuted(1);
			View focusItem = requireActivity().getCurrentFocus();
			//remember text and selection of the focused field
			if (focusItem instanceof SpeechEditText) {
				currentEditText = (SpeechEditText) focusItem;
				String textS = currentEditText.getText().toString();
				int selS = currentEditText.getSelectionStart();
				int selE = currentEditText.getSelectionEnd();
				selectionState.text = textS;
				selectionState.startIndex = selS;
				selectionState.endIndex = selE;
				selectionState.undoText = textS;
				selectionState.undoStart = selS;
				selectionState.undoEnd = selE;
				ImageButton mBut = getView().findViewById(R.id.btn_undo);
				mBut.setEnabled(true);
			}
			// The next partial result starts a new utterance and takes its own snapshot.
			recognizerBusy = false;
		} else {
			if (useBluetooth && bluetoothAllowed) {
				((SpeechNoteHost) requireActivity()).stopBluetoothMic();
			}
			((SpeechNoteHost) requireActivity()).showListeningState(0);
			setMuted(0);
			ImageButton mBut = getView().findViewById(R.id.btn_undo);
			mBut.setEnabled(false);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	public final void updateTitle(Long id) {
		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		String titleStr;
		// Examples: -1 gives "" (or just the table name from the list), 0 the new-record title,
		// and 42 the prefix followed by "42" (shown as "table:..." from the list). A null id would
		// throw when unboxed.
		if (id == -1) {
			titleStr = "";
		} else if (id == 0) {
			titleStr = getString(R.string.new_record_title);
		} else {
			titleStr = getString(R.string.record_title_prefix) + Long.toString(id);
		}
		if (fromItemList) {
			if (titleStr.isEmpty()) {
				titleStr = tableName;
			} else {
				titleStr = tableName + ":" + titleStr;
			}
		}
		toolbar.setTitle(titleStr);
	}

	//close current item
	public final void closeItem() {
		// The title is cleared before the form fragment is removed.
		updateTitle(-1L);
		// Only a fragment added under "FRAGMENT_TAG" is removed; if none is found, only the title
		// changes.
		Fragment tFrag = requireActivity().getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
		if (tFrag != null) {
			androidx.fragment.app.FragmentManager fragMan = requireActivity().getSupportFragmentManager();
			BackStackRecord fragTransaction = new BackStackRecord(fragMan);
			fragTransaction.remove(tFrag);
			fragTransaction.commitInternal(false);
		}
	}

	//move to next or previous field, @dir is positive or negative number
	public final boolean moveFocus(int dir) {
		View focusItem = requireActivity().getCurrentFocus();
		// check if we are in field, and not on otherwise, (title, buttons)
		if (focusItem == null || !(focusItem instanceof SpeechEditText)) {
			return false;
		}
		// The view id is the column index; for example, id 2 with dir 1 gives 3, whose field is
		// child 5 and whose label is child 4.
		int currentId = focusItem.getId() + dir;
		// check if reach max/min fields
		if (currentId > fieldNames.size() - 1) {
			Toast.makeText(requireActivity(), R.string.last_field_reached, Toast.LENGTH_LONG).show();
			return false;
		} else if (currentId < 1) {
			Toast.makeText(requireActivity(), R.string.first_field_reached, Toast.LENGTH_LONG).show();
			return false;
		}
		SpeechEditText currentField = (SpeechEditText) fieldsLayout.getChildAt(2 * currentId - 1);
		currentField.requestFocus();
		View childView = fieldsLayout.getChildAt(2 * (currentId - 1));
		// Scrolls the target's label into view after the focus change.
		fieldsScrollView.post(new DispatchRunnable(this, childView, 22, false));
		return true;
	}

	public static void deleteBackward(SpeechNoteFragment fragment) {

		View focused_item = fragment.requireActivity().getCurrentFocus();
		// only act when a form field has the focus
		if (focused_item instanceof SpeechEditText) {
			SpeechEditText workEdit = (SpeechEditText) focused_item;
			String workEditS = workEdit.getText().toString();
			int workSelS, workSelE;
			workSelS = workEdit.getSelectionStart();
			workSelE = workEdit.getSelectionEnd();
			// The selection ends can be reversed, so they are ordered before any substring call.
			if (workSelS > workSelE) {
				int workSelT = workSelE;
				workSelE = workSelS;
				workSelS = workSelT;
			}
			// remove symbol before cursor, or selection
			if (workSelS != workSelE) {
				workEdit.setText(workEditS.substring(0, workSelS) + workEditS.substring(workSelE));
				workEdit.setSelection(workSelS);
			} else if (workSelS != 0) {
				workEdit.setText(workEditS.substring(0, workSelS - 1) + workEditS.substring(workSelS));
				workEdit.setSelection(workSelS - 1);
			}
		}
	}

	public static void deleteForward(SpeechNoteFragment fragment) {

		View focused_item = fragment.requireActivity().getCurrentFocus();
		// only act when a form field has the focus
		if (focused_item instanceof SpeechEditText) {
			SpeechEditText workEdit = (SpeechEditText) focused_item;
			String workEditS = workEdit.getText().toString();
			int workSelS, workSelE;
			workSelS = workEdit.getSelectionStart();
			workSelE = workEdit.getSelectionEnd();
			if (workSelS > workSelE) {
				int workSelT = workSelE;
				workSelE = workSelS;
				workSelS = workSelT;
			}
			//if selection remove selection, else remove next symbol
			if (workSelS != workSelE) {
				workEdit.setText(workEditS.substring(0, workSelS) + workEditS.substring(workSelE));
				workEdit.setSelection(workSelS);
			} else if (workSelE < workEditS.length()) {
				workEdit.setText(workEditS.substring(0, workSelE) + workEditS.substring(workSelE + 1));
				workEdit.setSelection(workSelE);
			}
		}
	}

	public final void insertChar(char charToIns) {

		View focused_item = requireActivity().getCurrentFocus();
		// only act when a form field has the focus
		if (focused_item instanceof SpeechEditText) {
			SpeechEditText workEdit = (SpeechEditText) focused_item;
			String workEditS = workEdit.getText().toString();
			int workSelS, workSelE;
			workSelS = workEdit.getSelectionStart();
			workSelE = workEdit.getSelectionEnd();
			if (workSelS > workSelE) {
				int workSelT = workSelE;
				workSelE = workSelS;
				workSelS = workSelT;
			}
			// Replaces any selection with the character; for example, "hello" with 1..3 selected
			// and 'X' gives "hXlo" with the cursor at 2.
			workEdit.setText(workEditS.substring(0, workSelS) + charToIns + workEditS.substring(workSelE));
			workEdit.setSelection(workSelS + 1);
		}
	}

	public final void toggleListening() {

		AlertDialog.Builder builder;
		//check if a form is open
		if (itemId == -1) {
			Toast.makeText(requireActivity(), R.string.no_form_open, Toast.LENGTH_LONG).show();
			return;
		}
		// Acts as a toggle: a second tap only stops listening.
		if (listening) {
			stopListening();
			return;
		}
		// check whether a rationale for the record audio permission should be shown
		boolean showRationale;
		AppCompatActivity iActivity = requireActivity();
		int sdkInt = Build.VERSION.SDK_INT;
		// The two permission names differ, so this test always passes and the branch below is
		// chosen by SDK level alone: the API 32 helper from S_V2, the API 31 helper on S, the API
		// 23 helper from M, and false below M.
		if (sdkInt >= Build.VERSION_CODES.TIRAMISU || !TextUtils
			.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO)) {
			if (sdkInt >= Build.VERSION_CODES.S_V2) {
				showRationale = ActivityCompat.Api32Impl.shouldShowRequestPermissionRationale(iActivity, Manifest.permission.RECORD_AUDIO);
			} else if (sdkInt == Build.VERSION_CODES.S) {
				showRationale = ActivityCompat.Api31Impl.shouldShowRequestPermissionRationale(iActivity, Manifest.permission.RECORD_AUDIO);
			} else if (sdkInt >= Build.VERSION_CODES.M) {
				showRationale = ActivityCompat.Api23Impl.shouldShowRequestPermissionRationale(iActivity, Manifest.permission.RECORD_AUDIO);
			} else {
				showRationale = false;
			}
		} else {
			showRationale = false;
		}

		// When the rationale dialog is shown, listening is not started; the user has to tap again
		// after reading it.
		if (showRationale) {
			builder = new AlertDialog.Builder(requireActivity());
			builder.setTitle(R.string.mic_rationale_title);
			builder.setMessage(R.string.mic_rationale_message);
			builder.setPositiveButton(android.R.string.ok, new app.support.DialogCloseListener(6));
			builder.P.iconId = android.R.drawable.ic_dialog_alert;
			builder.show();
			return;
		}
		if (permissionDenied) {
			builder = new AlertDialog.Builder(requireActivity());
			builder.setTitle(R.string.mic_denied_title);
			builder.setMessage(R.string.mic_denied_message);
			builder.setPositiveButton(android.R.string.ok, new app.support.DialogCloseListener(7));
			builder.P.iconId = android.R.drawable.ic_dialog_alert;
			builder.show();
			return;
		}
		//check if speech recognition is available
		if (!SpeechRecognizer.isRecognitionAvailable(requireActivity())) {
			Bundle bundle = new Bundle();
			String strContent = Build.BRAND + "|" + Build.MODEL + "NoRecAv";
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, strContent);
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NoRecAv");
			analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

			builder = new AlertDialog.Builder(requireActivity());
			builder.setTitle(R.string.recognition_unavailable_title);
			builder.setMessage(R.string.recognition_unavailable_message);
			builder.setPositiveButton(android.R.string.ok, new app.support.DialogCloseListener(9));
			builder.P.iconId = android.R.drawable.ic_dialog_alert;
			builder.show();
			return;
		}
		// The recognizer can be null after onStop, or after a failure in stopListening or
		// recreateRecognizer.
		if (speechRecognizer == null) {
			speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireActivity(),
				recognizerComponent);
			speechRecognizer.setRecognitionListener(SpeechNoteFragment.this);
		}
		try {
			// listening is only set to true after startListening returns; on an exception it stays
			// false and the UI is not switched.
			speechRecognizer.startListening(recognizerIntent);
		} catch (Exception ignored) {
			Log.i("kuku", "speech not started");
			// The no-recognizer explanation is only shown when no matching service was found in
			// onCreateView.
			if (recognizerComponent == null) {
				builder = new AlertDialog.Builder(requireActivity());
				builder.setTitle(R.string.error_title);
				builder.setMessage(R.string.no_google_message);
				builder.setPositiveButton(android.R.string.ok, new app.support.DialogCloseListener(8));
				builder.P.iconId = android.R.drawable.ic_dialog_alert;
				builder.show();
			}
			return;
		}
		listening = Boolean.TRUE;
		// The progress bar stays visible until onReadyForSpeech hides it.
		progressBar.setVisibility(View.VISIBLE);
		updateUiState();
	}

	//load the language for speech recognition
	public final void setLanguage(String langCode) {

		Context c = requireActivity();
		SharedPreferences.Editor prefsEditor = c.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(c), Context.MODE_PRIVATE).edit();
		// The new code goes to LANG_CODE and the code being replaced goes to SEC_LANG_CODE, which
		// is why languageCode is reassigned only afterwards.
		prefsEditor.putString("LANG_CODE", langCode);
		prefsEditor.putString("SEC_LANG_CODE", languageCode);
		prefsEditor.apply();
		languageCode = langCode;
		requireActivity().invalidateOptionsMenu();

		loadLanguage(langCode);
		buildRecognizerIntent();
		// If dictation is on, the new recognizer restarts it immediately with the new language.
		recreateRecognizer();
	}

	public final void loadLanguage(String code) {
		// The first three characters decide capitalization, for example "fr-FR" gives "fr-" and
		// capitalization on, while "ja-JP" gives it off. The code must be at least three
		// characters long, or substring throws.
		String lng = code.substring(0, 3);

		switch (lng) {
			case "de-":
			case "en-":
			case "es-":
			case "fi-":
			case "fr-":
			case "hu-":
			case "it-":
			case "id-":
			case "kk-":
			case "lt-":
			case "lv-":
			case "ms-":
			case "nl-":
			case "pl-":
			case "pt-":
			case "ru-":
			case "ro-":
			case "sv-":
			case "tr-":
			case "uk-":
			case "uz-": {
				capitalizeSentences = true;
				break;
			}
			default: {
				capitalizeSentences = false;
				break;
			}
		}
		// Cleared first so that a failed load leaves no rules from the previous language.
		replacementRules = null;
		try {
			SpeechFormsDatabase myDb = new SpeechFormsDatabase(requireActivity());
			replacementRules = myDb.getLangReplacements(code);
		} catch (SQLiteException e) {
			Toast.makeText(requireActivity(), "Database unavailable", Toast.LENGTH_SHORT).show();
		}
	}

	public final void buildRecognizerIntent() {

		recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		recognizerIntent
			.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
		recognizerIntent
			.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, true);
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
			requireActivity().getPackageName());
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
			RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Only one candidate is requested, and both handleResults and onPartialResults read only
		// index 0.
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
		recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
		// Partial results drive the live insertion in onPartialResults.
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
		// newMode passes 5000 ms as the complete-silence extra and 55000 ms as the minimum-input
		// extra, both named as string keys.
		if (newMode) {
			recognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 5000);
			recognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 55000);
		}
	}

	public final void recreateRecognizer() {
		if (speechRecognizer != null) {
			try {
				// Any old recognizer is destroyed before the replacement is created; if destroy
				// throws, the reference is simply dropped.
				speechRecognizer.destroy();
			} catch (Exception ignored) {
				speechRecognizer = null;
			}
		}
		speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireActivity(), recognizerComponent);
		speechRecognizer.setRecognitionListener(SpeechNoteFragment.this);
		// Only restarts if dictation was on; recognizerBusy is cleared so the next partial result
		// takes a new snapshot.
		if (listening) {
			recognizerBusy = false;
			speechRecognizer.startListening(recognizerIntent);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	// attach a touch listener with a handler-driven runnable to the button of the given mode
	@SuppressLint("ClickableViewAccessibility")
	public final void setupRepeatKey(View fragView, int keyMode) {
		Handler mHandler;
		KeyRepeatRunnable repeatRunnable;
		View mButton;
		// Only modes that ModeIndex.ordinal maps to 0, 1 or 4 have a button here; any other mode
		// returns without attaching a listener.
		switch (ModeIndex.ordinal(keyMode)) {
			case 0:
				mButton = fragView.findViewById(R.id.btn_space);
				break;
			case 1:
				mButton = fragView.findViewById(R.id.btn_backspace);
				break;
			case 4:
				mButton = fragView.findViewById(R.id.btn_delete_forward);
				break;
			default:
				return;
		}

		// The touch listener is given the same Handler and runnable created here.
		mHandler = new Handler();
		repeatRunnable = new KeyRepeatRunnable(SpeechNoteFragment.this, keyMode, mHandler, 8);

		mButton.setOnTouchListener(
			new RepeatTouchListener(
				SpeechNoteFragment.this, keyMode, mHandler, repeatRunnable));
	}

	// speech results parsing
	public final void handleResults(Bundle results) {

		// check in case the listening stopped before result came back
		if (!listening) {
			return;
		}
		// Any result resets the error count, so onError only counts errors in a row.
		errorCount = 0;
		ArrayList<String> resultsS = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		// For an empty result the recognizer is not restarted here, but recognizerBusy is cleared
		// so the next utterance re-snapshots.
		if (resultsS == null) {
			recognizerBusy = false;
			return;
		} else if (resultsS.isEmpty()) {
			recognizerBusy = false;
			return;
		}
		String recognizedText = resultsS.get(0);
		if (recognizedText == null || recognizedText.length() < 1) {
			recognizerBusy = false;
			return;
		}
		// Without a partial result for this utterance the final one takes the base text first, as
		// the first partial does, so the text before and after is not an earlier utterance's.
		if (!recognizerBusy) {
			Bundle partial = new Bundle(results);
			partial.putString("android.speech.extra.UNSTABLE_TEXT", "");
			onPartialResults(partial);
		}
		// Only text longer than one character loses its leading space, so a lone " " is kept.
		if (newMode && recognizedText.length() > 1) {
			if (recognizedText.charAt(0) == ' ') {
				recognizedText = recognizedText.substring(1);
			}
		}
		// apply replacement rules; null means a command was recognized
		if (doReplace) {
			recognizedText = applyReplacements(recognizedText);
			if (recognizedText == null) {
				// commandCode holds the number set by applyReplacements when a "#1#", "#2#" or
				// "#3#" rule matched.
				switch (ModeIndex.ordinal(commandCode)) {
					case 0: {
						// The undo copy is only applied when focus stayed in the field of the
						// previous utterance, because it belongs to that field.
						if (selectionState.sameField) {
							currentEditText.setText(selectionState.undoText);
							currentEditText.setSelection(selectionState.undoStart, selectionState.undoEnd);
						}
						break;
					}
					case 1: {
						// Put back the text from before this command utterance, wiping any partial
						// text it showed, before moving to the next or previous field.
						restoreSelection();
						moveFocus(1);
						break;
					}
					case 2: {
						restoreSelection();
						moveFocus(-1);
						break;
					}
					default: {
						break;
					}
				}
				recognizerBusy = false;
				// In the older mode the recognizer is restarted after each final result to keep
				// dictation going; newMode restarts from onResults instead.
				if (!newMode) {
					speechRecognizer.startListening(recognizerIntent);
					progressBar.setVisibility(View.VISIBLE);
				}
				return;
			}
		}
		char prevChar = '\n';
		// character before the insertion point decides spacing and capitalization
		if (selectionStart != 0) {
			prevChar = fullText.charAt(selectionStart - 1);
		}
		char firstChar = recognizedText.charAt(0);
		String insertS = "";
		// A space is added unless the insertion follows a newline, the text is a single character,
		// or it starts with a space or one of . , ! ? : ;
		if (!(prevChar == '\n' || recognizedText.length() == 1 || firstChar == ' ' ||
			firstChar == '.' || firstChar == ',' || firstChar == '!' || firstChar == '?' ||
			firstChar == ':' || firstChar == ';')) {
			insertS = " ";
		}
		if (prevChar == '\n' || prevChar == '.' || prevChar == '!' || prevChar == '?') {
			recognizedText = recognizedText.substring(0, 1).toUpperCase() + recognizedText.substring(1);
		}
		// Example: snapshot "Hello." with the cursor at 6 and recognized "world": prevChar '.', so
		// insertS is " " and the text becomes "World"; the field reads "Hello. World" and the
		// cursor goes to 6+5+1=12.
		String workText = textBefore + insertS + recognizedText + textAfter;
		currentEditText.setText(workText);
		int resOffset = selectionStart + recognizedText.length() + insertS.length();
		currentEditText.setSelection(resOffset);
		// The snapshot taken at the first partial (text, startIndex, endIndex) becomes the undo
		// copy (undoText, undoStart, undoEnd), so an undo command puts the field back as it was
		// before this insertion.
		selectionState.undoText = selectionState.text;
		selectionState.undoStart = selectionState.startIndex;
		selectionState.undoEnd = selectionState.endIndex;
		recognizerBusy = false;
		if (!newMode) {
			speechRecognizer.startListening(recognizerIntent);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	//	saving collect data to a new row or update existing based on itemId
	public final void saveItem() {
		try {
			SpeechFormsDatabase myDb = new SpeechFormsDatabase(getActivity());
			// Both branches map column i to fieldVals[i-1], for example names [_id, title, body]
			// give title=vals[0] and body=vals[1]; column 0 is never written.
			if (itemId == 0) {
				//collect field values
				ArrayList<String> fieldVals = collectFieldValues();
				ContentValues values = new ContentValues();
				for (int fieldIndex = 1; fieldIndex < fieldNames.size(); fieldIndex++) {
					values.put((String) fieldNames.get(fieldIndex), fieldVals.get(fieldIndex - 1));
				}
				SQLiteDatabase writableDatabase = myDb.getWritableDatabase();
				// insertOrThrow returns the new row id, so itemId switches from 0 to that id and
				// later saves update the row.
				itemId = writableDatabase.insertOrThrow(tableName, null, values);
				writableDatabase.close();
				updateTitle(itemId);
				Toast.makeText(requireActivity(), R.string.record_saved, Toast.LENGTH_LONG).show();
			} else {
				//collect field values
				ArrayList<String> fieldVals = collectFieldValues();
				ContentValues values = new ContentValues();
				for (int fieldIndex = 1; fieldIndex < fieldNames.size(); fieldIndex++) {
					values.put((String) fieldNames.get(fieldIndex), fieldVals.get(fieldIndex - 1));
				}
				SQLiteDatabase writableDatabase = myDb.getWritableDatabase();
				int rowsUpdated = writableDatabase.update(tableName, values, "_id = ?",
					new String[]{Long.toString(itemId)});
				writableDatabase.close();
				// Anything other than exactly one updated row is treated as a failure and reported
				// through the catch below.
				if (rowsUpdated != 1) {
					throw new Exception("not updated");
				}
				Toast.makeText(requireActivity(), R.string.record_updated, Toast.LENGTH_LONG).show();
				((SpeechNoteHost) requireActivity()).showInterstitialAd();
			}
			// Both insert and update reach this point; a failure in either skips it and shows the
			// save-failed toast.
			if (fromItemList) {
				// update itemList
				ItemListActivity iLActivity = (ItemListActivity) requireActivity();
				iLActivity.refreshCursor();
			} else {
				((MyApplication) getActivity().getApplication()).darkModeSet = true;
			}
		} catch (Exception e) {
			Toast.makeText(requireActivity(), R.string.save_failed, Toast.LENGTH_LONG).show();
		}
	}

	public final ArrayList<String> collectFieldValues() {
		View currentView = getView();
		ArrayList<String> fieldVals = new ArrayList<>();
		LinearLayout editTextHolder = currentView.findViewById(R.id.fields_layout);
		// Reads fields only (children 1, 3, 5, ...), giving fieldNames.size()-1 values; it needs
		// the fragment view and the layout built in onCreateView.
		for (int layIndex = 0; layIndex < fieldNames.size() - 1; layIndex++) {
			EditText workEdit = (EditText) editTextHolder.getChildAt(layIndex * 2 + 1);
			fieldVals.add(workEdit.getText().toString());
		}
		return fieldVals;
	}

	//mute (1) or unmute (otherwise) the music and notification streams
	public final void setMuted(int doMute) {

		Context context = requireActivity();
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Only 1 mutes; every other value unmutes.
		if (doMute == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				try {
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_MUTE, 0);
					audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION,
						AudioManager.ADJUST_MUTE, 0);
					// A successful mute returns here, so the older setStreamMute calls run only
					// below Android 6.
					return;
				} catch (Exception e) {
					Bundle bundle = new Bundle();
					String str_content = Build.BRAND + "|" + Build.MODEL + e.toString();
					// Keeps at most the first 98 characters of brand, model and exception text for
					// the analytics value.
					str_content = str_content.substring(0, Math.min(98, str_content.length()));
					bundle.putString(FirebaseAnalytics.Param.ITEM_ID, str_content);
					bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "mutesoundnew");
					analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
					// muteDialogShown, preloaded from DISTURB_OK, lets the explanation dialog
					// appear at most once; later failures are only logged.
					if (!muteDialogShown) {
						muteDialogShown = true;
						LayoutInflater myInflater = LayoutInflater.from(requireActivity());
						@SuppressLint("InflateParams") View promptsView = myInflater
							.inflate(R.layout.dialog_mute_failed, null);
						AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
						Button permissionBtn = promptsView.findViewById(R.id.btn_mute_open_settings);
						permissionBtn.setOnClickListener(new ToolbarClickListener(this, 2));
						Button buttonCancel = promptsView.findViewById(R.id.btn_mute_cancel);
						Button dontAskButton = promptsView.findViewById(R.id.btn_mute_dont_ask);
						AlertController.AlertParams params = builder.P;
						params.view = promptsView;
						params.cancelable = false;
						builder.setTitle(R.string.mute_failed_title);
						builder.setMessage(R.string.mute_failed_message);

						AlertDialog alertDialog = builder.create();
						buttonCancel.setOnClickListener(new clicklisteners.ViewClickListener(alertDialog, 9));
						dontAskButton.setOnClickListener(new RatePromptClickListener(this,
							alertDialog, 2));

						alertDialog.show();
					}
					// After a failed mute on Android 6 or later the code returns without trying
					// setStreamMute.
					return;
				}
			}
			try {
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
				audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
			} catch (Exception ignored) {
			}
		} else {
			try {
				// Unmute failures are swallowed, since this runs from stop paths that must not
				// throw.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_UNMUTE, 0);
					audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION,
						AudioManager.ADJUST_UNMUTE, 0);
				} else {
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
					audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false);
				}
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public final void onReadyForSpeech(Bundle params) {

		// Hides the progress bar that startListening callers made visible, once the recognizer
		// reports it is ready.
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onBeginningOfSpeech() {
	}

	@Override
	public final void onRmsChanged(float rmsdB) {
	}

	@Override
	public final void onBufferReceived(byte[] buffer) {
	}

	@Override
	public final void onEndOfSpeech() {
	}

	@Override
	public final void onError(int error) {

		//check for bad errors, otherwise restart listening
		String errorMessage;
		// Parses as (count > 30 and screen not kept on) or a permission error. The count increases
		// on every error, so the 31st error in a row stops dictation, while a permission error
		// stops it at once.
		if (++errorCount > 30 && !keepScreenOn || error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
			// Reset so that a later session starts counting from zero.
			errorCount = 0;
			stopListening();
			switch (error) {
				case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
					errorMessage = "ERROR_NETWORK_TIMEOUT";
					break;
				case SpeechRecognizer.ERROR_NETWORK:
					errorMessage = "ERROR_NETWORK";
					break;
				case SpeechRecognizer.ERROR_AUDIO:
					errorMessage = getString(R.string.speech_error_audio);
					break;
				case SpeechRecognizer.ERROR_SERVER:
					errorMessage = getString(R.string.speech_error_server);
					break;
				case SpeechRecognizer.ERROR_CLIENT:
					errorMessage = "ERROR_CLIENT";
					break;
				case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
					errorMessage = "ERROR_SPEECH_TIMEOUT";
					break;
				case SpeechRecognizer.ERROR_NO_MATCH:
					errorMessage = "ERROR_NO_MATCH";
					break;
				case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
					errorMessage = "ERROR_RECOGNIZER_BUSY";
					break;
				case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
					if (DeviceFlags.useTtsService) {
						errorMessage = getString(R.string.speech_error_permission_tts);
					} else if (DeviceFlags.altPermissionMessage) {
						errorMessage = getString(R.string.speech_error_permission_alt);
					} else {
						errorMessage = getString(R.string.speech_error_permission);
					}
					break;
				default:
					errorMessage = "unknown_error";
					break;
			}
		} else {
			// Any error below the limit is answered by recreating the recognizer, which restarts
			// listening while listening is true.
			recreateRecognizer();
			return;
		}

		//try to show a dialog, if possible
		if (error == SpeechRecognizer.ERROR_AUDIO || error == SpeechRecognizer.ERROR_SERVER
			|| error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
				AlertController.AlertParams p = builder.P;
				builder.setTitle(R.string.error_title);
				p.message = errorMessage;
				builder.setPositiveButton(android.R.string.ok, new app.support.DialogCloseListener(3));
				p.iconId = android.R.drawable.ic_dialog_alert;
				builder.show();
			} catch (Exception e) {
				// If the dialog cannot be shown, the same message is shown as a toast.
				Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onEvent(int eventType, Bundle params) {

	}

	@Override
	public final void onPartialResults(Bundle partialResults) {

		if (!listening) {
			return;
		}
		// In newMode a bundle without the unstable-text key is handled as a final result. The
		// synthetic partial from handleResults carries that key, so it does not loop back here.
		if (!partialResults.containsKey("android.speech.extra.UNSTABLE_TEXT") && newMode) {
			handleResults(partialResults);
			return;
		}
		ArrayList<String> resultsS = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (resultsS == null) {
			return;
		} else if (resultsS.isEmpty()) {
			return;
		}
		String recognizedText = resultsS.get(0);
		// Taken once per utterance: fixes the target field and the text around the selection,
		// which every later partial and the final result rebuild from.
		if (!recognizerBusy) {
			View focusItem = requireActivity().getCurrentFocus();
			if (!(focusItem instanceof SpeechEditText)) {
				// With no field focused, recognizerBusy stays false, so the next partial result
				// tries again.
				return;
			}
			// selectionState.sameField records whether focus is still in the field of the previous
			// utterance; the undo command in handleResults restores text only when it is.
			if (!focusItem.equals(currentEditText)) {
				currentEditText = (SpeechEditText) focusItem;
				selectionState.sameField = false;
			} else {
				selectionState.sameField = true;
			}
			selectionStart = currentEditText.getSelectionStart();
			selectionEnd = currentEditText.getSelectionEnd();
			// Orders the selection so that textBefore and textAfter are cut at valid positions.
			if (selectionStart > selectionEnd) {
				int tSelD = selectionEnd;
				selectionEnd = selectionStart;
				selectionStart = tSelD;
			}
			fullText = currentEditText.getText().toString();
			textBefore = fullText.substring(0, selectionStart);
			textAfter = fullText.substring(selectionEnd);
			selectionState.text = fullText;
			selectionState.startIndex = selectionStart;
			selectionState.endIndex = selectionEnd;
			recognizerBusy = true;
		}
		// The snapshot above is taken even for an empty partial result, which then leaves the
		// field unchanged.
		if (recognizedText == null || recognizedText.length() < 1) {
			return;
		}
		if (newMode && recognizedText.length() > 1) {
			if (recognizedText.charAt(0) == ' ') {
				recognizedText = recognizedText.substring(1);
			}
		}
		// apply replacement rules; null means a command was recognized
		if (doReplace) {
			recognizedText = applyReplacements(recognizedText);
			// A command phrase is not shown as text; handleResults carries out the command on the
			// final result.
			if (recognizedText == null) {
				return;
			}
		}
		char prevChar = '\n';
		// character before the insertion point decides spacing and capitalization
		if (selectionStart != 0) {
			prevChar = fullText.charAt(selectionStart - 1);
		}
		char firstChar = recognizedText.charAt(0);
		String insertS = "";
		if (!(prevChar == '\n' || recognizedText.length() == 1 || firstChar == ' ' ||
			firstChar == '.' || firstChar == ',' || firstChar == '!' || firstChar == '?' ||
			firstChar == ':' || firstChar == ';')) {
			insertS = " ";
		}
		if (prevChar == '\n' || prevChar == '.' || prevChar == '!' || prevChar == '?') {
			recognizedText = recognizedText.substring(0, 1).toUpperCase() + recognizedText.substring(1);
		}
		// Rebuilt from the snapshot each time, so the partials "hel" and then "hello" leave only
		// "hello" in the field.
		String workText = textBefore + insertS + recognizedText + textAfter;
		currentEditText.setText(workText);
		int resOffset = selectionStart + recognizedText.length() + insertS.length();
		currentEditText.setSelection(resOffset);
	}

	// runs when speech recognized
	@Override
	public final void onResults(Bundle results) {

		// In newMode the text was already committed through onPartialResults, so the final bundle
		// is ignored and listening restarts.
		if (newMode) {
			if (!listening) {
				return;
			}
			speechRecognizer.startListening(recognizerIntent);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			handleResults(results);
		}
	}

	//apply replacement rules; returns null when a command rule matched
	public final String applyReplacements(String resultsText) {

		// With no rules, the text is returned as it is, without the stray-space cleanup or
		// capitalization.
		if (replacementRules == null) {
			return resultsText;
		}
		// Rules run in array order, each on the output of the previous one; each from value is a
		// regular expression matched case-insensitively with Unicode rules.
		for (int i = 0; i < replacementRules.length; i++) {
			// check how do we replace this
			switch (replacementRules[i].to) {
				case "#1#": {
					// Command rules match the phrase anywhere in the text and return null, so no
					// text is inserted for that utterance.
					if (resultsText.matches("(?iu).*" + replacementRules[i].from + ".*")) {
						commandCode = 1;
						return null;
					}
					break;
				}
				case "#2#": {
					if (resultsText.matches("(?iu).*" + replacementRules[i].from + ".*")) {
						commandCode = 2;
						return null;
					}
					break;
				}
				case "#3#": {
					if (resultsText.matches("(?iu).*" + replacementRules[i].from + ".*")) {
						commandCode = 3;
						return null;
					}
					break;
				}
				case "#4#": {
					if (resultsText.matches("(?iu).*" + replacementRules[i].from + ".*")) {
						SimpleDateFormat pattern = new SimpleDateFormat(dateFormat);
						// The whole utterance is replaced by the current date in dateFormat and
						// returned at once, skipping the remaining rules, the cleanup and the
						// capitalization.
						resultsText = pattern.format(new Date());
						return resultsText;
					}
					break;
				}
				case ".":
				case ",":
				case ":":
				case ";":
				case "!":
				case "?":
				case ")":
				case "\"": {
					// Removes the whitespace before the spoken word and keeps the whitespace after
					// it; for example, from "period" to "." turns "end period next" into "end.
					// next".
					resultsText = resultsText.replaceAll(
						"(?iu)(^|\\s)+" + replacementRules[i].from + "(\\s|$)",
						replacementRules[i].to + "$2");
					break;
				}
				default: {
					// The replacement is quoted, so $ and \ in the target text are literal, while
					// from is still read as a regular expression.
					resultsText = resultsText.replaceAll("(?iu)" + replacementRules[i].from,
						Matcher.quoteReplacement(replacementRules[i].to));
					break;
				}
			}
		}
		// remove stray spaces before points and commas
		resultsText = resultsText.replaceAll("(?iu)\\s\\.", ".");
		resultsText = resultsText.replaceAll("(?iu)\\s,", ",");
		//do we need to replace uppercase
		if (replaceEnabled && !capitalizeSentences) {
			return resultsText;
		}
		return capitalizeSentenceStarts(resultsText);
	}

	public static String capitalizeSentenceStarts(String inS) {
		// see if next char should be capitalized
		StringBuilder workStr = new StringBuilder(inS);
		// Reads from the original string and writes into the copy; only a mark followed by exactly
		// one space capitalizes the next character, so "hi. there? yes" becomes "hi. There? Yes"
		// and "a.  b" is left unchanged.
		for (int i = 0; i < inS.length(); i++) {
			if (i + 2 < inS.length() && (inS.charAt(i) == '.' || inS.charAt(i) == '?' ||
				inS.charAt(i) == '!') && inS.charAt(i + 1) == ' ') {
				workStr.setCharAt(i + 2, Character.toUpperCase(workStr.charAt(i + 2)));
			}
		}
		return workStr.toString();
	}

	public final void restoreSelection() {
		View focusItem = requireActivity().getCurrentFocus();
		// restore the saved text only if the same field still has the focus
		if (focusItem instanceof SpeechEditText) {
			// The snapshot belongs to currentEditText; if focus moved to another field, nothing is
			// restored.
			if (focusItem.equals(currentEditText)) {
				currentEditText.setText(selectionState.text);
				currentEditText.setSelection(selectionState.startIndex, selectionState.endIndex);
			}
		}
	}
}
