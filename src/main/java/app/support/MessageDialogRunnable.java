/*
 * Shows an alert dialog when run, titled "Error" or "Info" by isError. With neutralOnly it offers
 * only a Dismiss button. Otherwise "Learn More" opens a help page through DialogClickListener kind
 * 2, which uses this context as its target.
 */
package app.support;

import android.app.AlertDialog;
import android.content.Context;

public final class MessageDialogRunnable implements Runnable {

    public final Context context;
    public final String message;
    public final boolean isError;
    public final boolean neutralOnly;

    public MessageDialogRunnable(Context context, String message, boolean isError, boolean neutralOnly) {
        this.context = context;
        this.message = message;
        this.isError = isError;
        this.neutralOnly = neutralOnly;
    }

    @Override public void run() {

        AlertDialog.Builder builder = AdUiUtils.createBuilder(context);
        builder.setMessage(message);
        if (isError) {
            builder.setTitle("Error");
        } else {
            builder.setTitle("Info");
        }

        if (neutralOnly) {
            builder.setNeutralButton("Dismiss", null);
        } else {
            // Kind 2 casts its target to Context, so the context passed here is what it opens the
            // page with.
            builder.setPositiveButton("Learn More", new DialogClickListener(context,2));
            builder.setNegativeButton("Dismiss", null);
        }
        // The builder comes from AdUiUtils.createBuilder, and show must run on a thread that can
        // show dialogs, normally the main thread.
        builder.create().show();

    }
}
