// Stand-in for AndroidX ContextCompat/ActivityCompat (androidx.core.content.ContextCompat).
package compat;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
