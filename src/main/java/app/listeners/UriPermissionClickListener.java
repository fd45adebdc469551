/*
 * Dialog button handler on MainActivity for a persisted document-tree URI. Mode 0 shows the
 * progress bar and starts a DispatchRunnable for that URI on a new background thread. Any other
 * mode releases the URI's read and write grant and clears the stored URI_TREE_STRING preference.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.welrino.android.MainActivity;

import app.measurement.bundle.DispatchRunnable;

public final class UriPermissionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;
    public final Uri treeUri;

    public UriPermissionClickListener(MainActivity mainActivity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.treeUri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        switch (this.mode) {
            case 0: {
                activity.progressBar.setVisibility(View.VISIBLE);
                // A new Thread starts on each tap, so repeated taps start runs that work in
                // parallel.
                new Thread(new DispatchRunnable(activity, treeUri, 23, false)).start();
                return;
            }
            default: {
                // Read and write are released together. The preference is cleared only after this
                // call returns normally.
                activity.getContentResolver().releasePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                SharedPreferences.Editor editor = activity.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE).edit();
                // The key is written as an empty string rather than removed, so a later read finds
                // it present with no text.
                editor.putString("URI_TREE_STRING", "");
                editor.apply();
                return;
            }
        }
    }
}
