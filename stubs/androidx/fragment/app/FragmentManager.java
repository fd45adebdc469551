// Stand-in for AndroidX FragmentManager (androidx.fragment.app.FragmentManager), wrapping the framework FragmentManager.
package androidx.fragment.app;

import android.app.Fragment;

import f0.r_2;

public class FragmentManager {
    public final android.app.FragmentManager manager;
    /** The primary navigation fragment. */
    public r_2 mPrimaryNav;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
        Fragment primary = manager.getPrimaryNavigationFragment();
        mPrimaryNav = primary instanceof r_2 ? (r_2) primary : null;
    }

    public r_2 findFragmentById(int id) {
        Fragment fragment = manager.findFragmentById(id);
        return fragment instanceof r_2 ? (r_2) fragment : null;
    }

    public r_2 findFragmentByTag(String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof r_2 ? (r_2) fragment : null;
    }
}
