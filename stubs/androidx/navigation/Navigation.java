// Stand-in for AndroidX Navigation (androidx.navigation.Navigation).
package androidx.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public class Navigation {
    /** The NavController of the NavHostFragment with this id in the activity's layout. */
    public static NavController findNavController(Activity activity, int viewId) {
        // Looks up the host fragment by id rather than reading a view's tag, as AndroidX does.
        Fragment fragment = activity.getFragmentManager().findFragmentById(viewId);
        if (!(fragment instanceof NavHostFragment)) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        }
        return ((NavHostFragment) fragment).getNavController();
    }

    /** The controller set on the view or one of its parents. */
    public static NavController findNavController(View view) {
        Object current = view;
        while (current instanceof View) {
            // Reads the plain tag; AndroidX reads a keyed tag through getTag(int).
            Object tag = ((View) current).getTag();
            if (tag instanceof NavController) {
                return (NavController) tag;
            }
            current = ((View) current).getParent();
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }
}
