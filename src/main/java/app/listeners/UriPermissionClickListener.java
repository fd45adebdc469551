package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welrino.android.MainActivity;

import app.measurement.bundle.DispatchRunnable;

/**
 * Mode 0 works on the tree URI on a background thread. Other modes give up the persisted access
 * and clear the stored URI.
 */
public final class UriPermissionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;
    public final Uri treeUri;

    public UriPermissionClickListener(MainActivity mainActivity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.treeUri = uri;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        Uri uri = this.treeUri;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // The progress bar is shown before the thread starts, so it is visible while the
                // work runs off the main thread.
                mainActivity.progressBar.setVisibility(0);
                new Thread(new DispatchRunnable(mainActivity, uri, 23, false)).start();
                return;
            }
            default: {
                mainActivity.getContentResolver().releasePersistableUriPermission(uri, 3);
                SharedPreferences.Editor edit = mainActivity.getSharedPreferences(androidx.preference.PreferenceManager.getDefaultSharedPreferencesName(mainActivity), 0).edit();
                // The key is kept and set to an empty string rather than removed.
                edit.putString("URI_TREE_STRING", "");
                edit.apply();
                return;
            }
        }
    }
}
