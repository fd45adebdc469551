/*
 * Negative-button listener that dismisses its dialog. index is stored, but onClick never reads it,
 * so every value behaves the same.
 */
package app.support;

import android.content.DialogInterface;

/**
 * The close button of the app's dialogs. The dialog dismisses itself on a button click, so there
 * is nothing else to do. The int only tells the call sites apart.
 */
public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogCloseListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        dialogInterface.dismiss();
    }
}
