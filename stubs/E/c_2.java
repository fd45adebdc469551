// Stand-in for AndroidX ActivityCompat.Api23Impl (androidx.core.app.ActivityCompat), handing on to the framework Activity.
package E;

import android.app.Activity;

public final class c_2 {
    public static boolean c(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
