// Stand-in for AndroidX ActivityCompat.Api32Impl (androidx.core.app.ActivityCompat), handing on to the framework Activity.
package E;

import android.app.Activity;

public final class f_2 {
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
