// Stand-in for AndroidX FragmentManager (androidx.fragment.app.FragmentManager), wrapping the framework FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    public final android.app.FragmentManager manager;
    /** The primary navigation fragment. */
    public Fragment mPrimaryNav;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
        // Read once when wrapping and never refreshed by this class; AndroidX tracks the primary
        // navigation fragment as it changes.
        android.app.Fragment primary = manager.getPrimaryNavigationFragment();
        mPrimaryNav = primary instanceof Fragment ? (Fragment) primary : null;
    }

    public Fragment findFragmentById(int id) {
        android.app.Fragment fragment = manager.findFragmentById(id);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment fragment = manager.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
