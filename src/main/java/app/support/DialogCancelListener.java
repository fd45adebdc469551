package app.support;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	public final int kind;
    public final Object target;

    public DialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Kind 0 closes a DebugGestureDialog; any other kind forwards the cancel to the fragment,
        // only while it still holds a dialog.
        switch (this.kind) {
            case 0:
                ((DebugGestureDialog) this.target).close();
            break;
            default:
	            Dialog dialog;
	            DialogFragment host = (DialogFragment) this.target;
	            dialog = host.dialog;
	            if (dialog != null) {
	            	host.onCancel(dialog);
	            }
        }
    }
}
