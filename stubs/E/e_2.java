// Stand-in for AndroidX ActivityCompat.Api31Impl (androidx.core.app.ActivityCompat), handing on to the framework Activity.
package E;

import android.app.Activity;

public final class e_2 {
    public static boolean b(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
