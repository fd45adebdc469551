// Stand-in for the UMP runnable that reports a privacy options form error (com.google.android.ump internal).
package results;

import consent.FormErrorListener;
import com.google.android.ump.FormError;

public final class ResultRunnable implements Runnable {
    public final FormErrorListener listener;
    public final int kind;

    public ResultRunnable(FormErrorListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onFormError(new FormError(kind, "Privacy options form not shown (" + kind + ")."));
    }
}
