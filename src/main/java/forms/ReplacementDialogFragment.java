/*
 * Builds an AlertDialog with a from field and a to field, titled with the language code. When an
 * id is given, the existing row is read from SpeechFormsDatabase to fill both fields. OK goes to
 * DialogClickListener with kind 7, which receives this fragment and so its public fields; cancel
 * only dismisses.
 */
package forms;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.listeners.SpeechFormsDatabase;
import app.support.DialogClickListener;
import app.support.DialogCloseListener;
import androidx.appcompat.app.AlertController;
import com.welrino.android.R;
import common.RefreshListener;
import androidx.appcompat.app.AlertDialog;
import model.ReplacementRow;

/**
 * Edits one replacement rule of a language; with no "id" argument a new rule is added.
 */
public class ReplacementDialogFragment extends DialogFragment {
    public EditText fromField, toField;
    /**
     * -1 means a new rule; onCreateDialog overwrites it from the arguments.
     */
    public int replacementId = -1;
    public String langCode;
    public RefreshListener host;

    /**
     * Android recreates fragments through the public no-argument constructor; the int constructor
     * ignores its argument.
     */
    public ReplacementDialogFragment() {}

    public ReplacementDialogFragment(int unused) {}

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement RefreshListener throws ClassCastException here.
        host = (RefreshListener) activity;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments must be set before the dialog is created, since LANG_CODE is read here.
        langCode = args.getString("LANG_CODE");
        // "id" is put as a long by ReplacementA
        replacementId = (int) args.getLong("id", -1);
        fromField = new EditText(getActivity());
        fromField.setHint(R.string.replacement_from_hint);
        // Distinct ids let each field keep its text when the dialog's views are saved and
        // restored.
        fromField.setId(1);
        toField = new EditText(getActivity());
        toField.setHint(R.string.replacement_to_hint);
        toField.setId(2);
        LinearLayout fieldsLayout = new LinearLayout(getActivity());
        fieldsLayout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so the margin's visible size depends on screen density.
        fieldsLayout.setPadding(40, 20, 40, 0);
        fieldsLayout.addView(fromField);
        fieldsLayout.addView(toField);
        if (replacementId != -1) {
            // The database is opened only to load this one row and is closed right away.
            SQLiteDatabase db = new SpeechFormsDatabase(getActivity()).getReadableDatabase();
            ReplacementRow row = SpeechFormsDatabase.getReplacement(db, replacementId);
            db.close();
            fromField.setText(row.from);
            toField.setText(row.to);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertController.AlertParams params = builder.P;
        params.title = langCode;
        params.view = fieldsLayout;
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 7));
        builder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(31));
        return builder.create();
    }
}
