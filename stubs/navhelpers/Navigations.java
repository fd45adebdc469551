// Stand-in for AndroidX Navigation (androidx.navigation.Navigation).
package navhelpers;

import android.app.Activity;
import android.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;

public class Navigations {
    /** The NavController of the NavHostFragment with this id in the activity's layout. */
    public static NavController findNavController(Activity activity, int viewId) {
        Fragment fragment = activity.getFragmentManager().findFragmentById(viewId);
        if (!(fragment instanceof NavHostFragment)) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        }
        return ((NavHostFragment) fragment).getNavController();
    }
}
