// Stand-in for UMP ConsentForm (com.google.android.ump.ConsentForm): shows a plain placeholder dialog.
package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public final class ConsentForm {
    /** show(activity, listener): the listener gets a null error once the dialog is dismissed. */
    public void load(Activity activity, FormErrorListener listener) {
        Log.i("UserMessagingPlatform", "Showing the consent form placeholder");
        new AlertDialog.Builder(activity)
                .setTitle("Ads consent")
                .setMessage("Consent form")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onFormError(null))
                .show();
    }
}
