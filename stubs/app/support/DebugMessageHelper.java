// Stand-in for GMA's debug message helper (com.google.android.gms.ads.internal.util), compile-level only.
package app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DebugMessageHelper {
    public static void showMessage(Context context, String message, boolean isError, boolean neutralOnly) {
        new Handler(Looper.getMainLooper()).post(new MessageDialogRunnable(context, message, isError, neutralOnly));
    }
}
