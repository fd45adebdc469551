// Stand-in for AndroidX FragmentManager (androidx.fragment.app.FragmentManager), wrapping the framework FragmentManager.
package f0;

import android.app.Fragment;
import android.app.FragmentManager;

public class G_2 {
    public final FragmentManager manager;
    /** The primary navigation fragment. */
    public r_2 x;

    public G_2(FragmentManager manager) {
        this.manager = manager;
        Fragment primary = manager.getPrimaryNavigationFragment();
        x = primary instanceof r_2 ? (r_2) primary : null;
    }

    /** findFragmentById */
    public r_2 A(int id) {
        Fragment fragment = manager.findFragmentById(id);
        return fragment instanceof r_2 ? (r_2) fragment : null;
    }

    /** findFragmentByTag */
    public r_2 B(String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof r_2 ? (r_2) fragment : null;
    }
}
