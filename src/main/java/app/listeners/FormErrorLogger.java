package app.listeners;

import android.util.Log;

import consent.FormErrorListener;
import com.google.android.ump.FormError;

/**
 * Logs when a form error is reported.
 */
public final class FormErrorLogger implements FormErrorListener {

    @Override
    public final void onFormError(FormError error) {
        // Null errors are ignored. Otherwise a fixed message is logged, without error details.
        if (error != null) {
            Log.i("kuku", "form error");
        }
    }
}
