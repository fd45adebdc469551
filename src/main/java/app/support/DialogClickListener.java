/*
 * Runs one dialog button action, chosen by kind, on a target whose type the action assumes. Kinds
 * 0 to 3 record a choice, close a dialog, open a help page or accept a list preference entry. Kind
 * 4 logs an analytics event, then shows the loaded consent form or reports a result code to a
 * FormErrorLogger through the main handler, starting a consent update retry when one is allowed.
 * Kind 5 passes a chosen language, kind 6 deletes a stored note, and every other kind saves a text
 * replacement.
 */
package app.support;

import adsclient.IndexedRunnable;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrino.android.About;
import com.welrino.android.ItemListActivity;
import com.welrino.android.MyApplication;
import com.welrino.android.R;
import com.welrino.android.ReplacementA;

import java.util.concurrent.atomic.AtomicInteger;

import callbacks.IndexedCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import consent.ConsentComponent;
import consent.ConsentService;
import consent.ConsentController;
import consent.ConsentThreads;
import app.listeners.FormErrorLogger;
import app.listeners.LanguageDialogFragment;
import forms.ReplacementDialogFragment;
import app.listeners.SpeechFormsDatabase;
import app.listeners.SpeechNoteFragment;
import app.listeners.UiUtils;
import listeners.IndexedListener;
import com.google.android.ump.ConsentRequestParameters;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import results.ResultRunnable;
import tasks.ConsentTask;

// Handles dialog button clicks; "kind" selects what to do with "target".
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Kinds cast it as follows: 0 AtomicInteger, 1 DebugGestureDialog, 2 Context, 3
     * ListPreferenceDialogFragmentCompat, 4 About, 5 LanguageDialogFragment, 6 SpeechNoteFragment,
     * others ReplacementDialogFragment; a mismatch fails with ClassCastException when clicked.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(kind) {
            // Stores the clicked index or button code so the code holding the AtomicInteger can
            // read it after the dialog closes.
            case 0:
                ((AtomicInteger) this.target).set(which);
            return;
            case 1:
                ((DebugGestureDialog) this.target).close();
            return;
            case 2:
                AdUiUtils.openUrl((Context) this.target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
            return;
            case 3:
                ListPreferenceDialogFragmentCompat fragment;
                fragment = (ListPreferenceDialogFragmentCompat) this.target;
                // Records the tapped entry and marks the close as a positive click, so the
                // preference fragment treats the tap as acceptance when dismiss closes the dialog.
                fragment.mClickedDialogEntryIndex = which;
                fragment.mWhichButtonClicked = DialogInterface.BUTTON_POSITIVE;
                dialogInterface.dismiss();
            return;
            case 4:
                // The analytics event is logged before any consent check, so it is sent even when
                // no form is shown.
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "changeconsent");
                bundle.putString("content_type", "ads");
                About target = (About) this.target;
                FirebaseAnalytics.getInstance(target).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                FormErrorLogger formErrorLogger = new FormErrorLogger();
                ConsentService consent_service = ConsentComponent.get(target).consentServiceProvider.get();
                consent_service.getClass();
                ConsentThreads.check();

                ConsentController status = ConsentComponent.get(target).consentInformationProvider.get();
                // Without consent information the logger gets result 1 and nothing else happens.
                if (status == null) {
                    ConsentThreads.mainHandler.post(new ResultRunnable(formErrorLogger, 1));
                    return;
                }

                // A loaded form or status REQUIRED takes the form path; REQUIRED only posts result 3
                // and shows nothing.
                if (status.formLoader.currentForm.get() != null || status.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    if (status.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    	ConsentThreads.mainHandler.post(new ResultRunnable(formErrorLogger, 3));
                        return;
                    }

                    ConsentForm form = consent_service.formRef.get();
                    if (form == null) {
                    	ConsentThreads.mainHandler.post(new ResultRunnable(formErrorLogger, 4));
                        return;
                    }
                    
	                	form.show(target, formErrorLogger);
                	
                	// Runs only after show was called on a non-null form.
                	consent_service.executor.execute(new IndexedRunnable(consent_service, 28));
                } else {
                    // Neither a loaded form nor status REQUIRED: result 2 is posted first, whether
                    // or not a retry follows.
                    ConsentThreads.mainHandler.post(new ResultRunnable(formErrorLogger, 2));
                    if (status.isUpdateCalled()) {
                    	boolean inProgress;
                        // The retry flag is read under the controller's lock, and a retry starts
                        // only when consent info was updated before and no retry is running.
                        synchronized (status.lock) {
                            inProgress = status.retryInProgress;
                        }
                        if (!inProgress) {
                            status.setRetryInProgress(true);
                            ConsentRequestParameters options = status.requestParams;
                            IndexedCallback callback = new IndexedCallback(status, 27);
                            IndexedListener listener = new IndexedListener(status, 23);
                            ConsentComponent cs = status.component;
                            cs.getClass();
                            // Reuses the stored request parameters; the task runs on the
                            // component's executor, and the callback and listener are tied to this
                            // controller.
                            ConsentTask requestTask = new ConsentTask(cs, target, options, callback, listener, 4, false);
                            cs.executor.execute(requestTask);
                            return;
                        }
                    }
                    // Reached when no update was ever called or a retry is already running; logs
                    // both flags.
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + status.isUpdateCalled() + ", retryRequestIsInProgress=" + status.isRetryInProgress());
                }
            return;
            case 5:
                ((LanguageDialogFragment) this.target).listener.onLanguageChosen(UiUtils.LANGUAGES[(which * 3) + 1]);
                dialogInterface.cancel();
            return;
            case 6:
                try {
                    // Deletes the note row whose _Id equals itemId, bound as text.
                    SpeechFormsDatabase speechFormsDatabase = new SpeechFormsDatabase(((SpeechNoteFragment) this.target).getActivity());
                    SQLiteDatabase writableDatabase = speechFormsDatabase.getWritableDatabase();
                    String[] whereArgs = new String[1];
                    whereArgs[0] = Long.toString(((SpeechNoteFragment) this.target).itemId);
                    writableDatabase.delete(((SpeechNoteFragment) this.target).tableName, "_Id = ?", whereArgs);
                    writableDatabase.close();
                    // The list cursor is refreshed only when the note was opened from the item
                    // list; otherwise the application flag is set. autoSave is cleared before
                    // closeItem, so closing does not save the deleted note.
                    if (((SpeechNoteFragment) this.target).fromItemList) {
                        ((ItemListActivity) ((SpeechNoteFragment) this.target).requireActivity()).refreshCursor();
                    } else {
                        ((MyApplication) ((SpeechNoteFragment) this.target).getActivity().getApplication()).darkModeSet = true;
                    }
                    ((SpeechNoteFragment) this.target).autoSave = false;
                    ((SpeechNoteFragment) this.target).closeItem();
                } catch (Exception e) {
                    // Any exception, the database included, shows its text in a long toast and
                    // leaves the note open.
                    Toast.makeText(((SpeechNoteFragment) this.target).requireActivity(), e.toString(), Toast.LENGTH_LONG).show();
                }
            return;
            default:
                // Both fields must hold text to save; if either is empty the code falls through to
                // the toast at the end.
                if (((ReplacementDialogFragment) this.target).fromField.getText().length() != 0) {
                    if (((ReplacementDialogFragment) this.target).toField.getText().length() != 0) {
                        // An SQLiteException ends the save without a reload and shows its text in a toast.
                        try {
                            // An id of -1 marks a replacement with no stored row, so it is
                            // inserted instead of updated.
                            if (((ReplacementDialogFragment) this.target).replacementId != -1) {
                                // Existing replacement: update its row
                                SQLiteDatabase writableDatabase = new SpeechFormsDatabase(((ReplacementDialogFragment) this.target).getActivity()).getWritableDatabase();
                                String fromText = ((ReplacementDialogFragment) this.target).fromField.getText().toString();
                                String toText = ((ReplacementDialogFragment) this.target).toField.getText().toString();
                                // The id is bound as text, e.g. 12 becomes "12".
                                String[] whereArgs = new String[1];
                                whereArgs[0] = Integer.toString(((ReplacementDialogFragment) this.target).replacementId);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("LANG_CODE", ((ReplacementDialogFragment) this.target).langCode);
                                contentValues.put("FROM_STR", fromText);
                                contentValues.put("TO_STR", toText);
                                // Writes the language code and both texts into the row whose _id
                                // matches.
                                writableDatabase.update("ZAMENA1562", contentValues, "_id = ?", whereArgs);
                                writableDatabase.close();
                                ((ReplacementA) ((ReplacementDialogFragment) this.target).host).reloadCursor();
                            } else {
                                // New replacement: inserted with the same language code and field
                                // texts, then the host list reloads.
                                SQLiteDatabase writableDatabase2 = new SpeechFormsDatabase(((ReplacementDialogFragment) this.target).getActivity()).getWritableDatabase();
                                SpeechFormsDatabase.insertReplacement(writableDatabase2, ((ReplacementDialogFragment) this.target).langCode, ((ReplacementDialogFragment) this.target).fromField.getText().toString(), ((ReplacementDialogFragment) this.target).toField.getText().toString());
                                writableDatabase2.close();
                                ((ReplacementA) ((ReplacementDialogFragment) this.target).host).reloadCursor();
                            }
                        } catch (SQLiteException e2) {
                            Toast.makeText(((ReplacementDialogFragment) this.target).getActivity(), e2.toString(), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                }
                // Shown only when the from or to field is empty.
                Toast.makeText(((ReplacementDialogFragment) this.target).getActivity(), R.string.replacement_fields_empty, Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
