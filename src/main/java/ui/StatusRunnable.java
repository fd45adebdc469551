/*
 * Runs once on the UI thread to finish the export-all step. It hides the progress bar and shows a
 * long toast, and the success flag passed to the constructor picks the message.
 */
package ui;

import android.view.View;
import android.widget.Toast;

import com.welrino.android.MainActivity;
import com.welrino.android.R;

/**
 * Posted to MainActivity's UI thread when "export all" ends: hides the progress bar and tells
 * whether every table was written. The int is not used.
 */
public final class StatusRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean success;

    public StatusRunnable(MainActivity activity, boolean success, int kind) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        activity.progressBar.setVisibility(View.GONE);
        // Both outcomes show a toast, so the user gets a message whichever way the export ended.
        Toast.makeText(activity, success ? R.string.export_all_done : R.string.export_all_failed,
                Toast.LENGTH_LONG).show();
    }
}
