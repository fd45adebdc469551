/*
 * Builds a single-choice dialog that lists the native name of every UiUtils.LANGUAGES row and
 * pre-checks the row whose code matches the saved SEC_LANG_CODE preference. The host activity or
 * context must implement NoticeDialogListener; attaching to anything else throws
 * ClassCastException, and the cast host is kept in listener. Item taps go to a DialogClickListener
 * built with this fragment, and Cancel goes to a DialogCloseListener.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import app.support.DialogClickListener;
import app.support.DialogCloseListener;
import androidx.appcompat.app.AlertController;
import com.welrino.android.R;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialogFragment extends DialogFragment {

    public NoticeDialogListener listener;

    /**
     * The framework uses this public no-argument constructor when it recreates the fragment.
     */
    public LanguageDialogFragment() {}

    /**
     * This Activity-based hook does the same cast as the Context overload below.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        List<String> langList = new ArrayList<>();

        Context context = getActivity();
        // A missing key yields an empty string, which matches no code, so nothing is checked.
        String currentIsoLangCode = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getString("SEC_LANG_CODE", "");
        int currentSelectedContent = 0;

        // Codes sit at indices 1, 4, 7 and so on, and the case-insensitive loop counts rows until
        // a match. For example, en-GB at index 46 gives row 15.
        for (int i = 1; i < UiUtils.LANGUAGES.length; i += 3) {
            if (UiUtils.LANGUAGES[i].equalsIgnoreCase(currentIsoLangCode)) {
                break;
            } else {
                ++currentSelectedContent;
            }
        }
        // No item is checked when the saved code is not in the list
        if (currentSelectedContent == UiUtils.LANGUAGES.length / 3) {
            currentSelectedContent = -1;
        }

        // Labels are taken from indices 0, 3, 6 and so on, so list position n is the row counted
        // above.
        for (int i = 0; i < UiUtils.LANGUAGES.length; i += 3) {
            langList.add(UiUtils.LANGUAGES[i]);
        }


        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, langList);

        builder.setTitle(R.string.select_locale_title);
        DialogClickListener clickListener = new DialogClickListener(this, 5);
        // The adapter, click handler, checked row and single-choice mode are written directly into
        // the builder's AlertParams.
        AlertController.AlertParams params = builder.P;
        params.adapter = adapter;
        params.onClickListener = clickListener;
        params.checkedItem = currentSelectedContent;
        params.isSingleChoice = true;
        builder.setNegativeButton(android.R.string.cancel, new DialogCloseListener(2));

        return builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    /**
     * The int argument is ignored, so this acts like the no-argument constructor.
     */
    public LanguageDialogFragment(int i) {}
}
