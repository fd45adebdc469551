// Stand-in for AndroidX NavHostFragment (androidx.navigation.fragment.NavHostFragment), on framework child fragments.
package androidx.navigation.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import org.xmlpull.v1.XmlPullParser;

/**
 * Declared in a layout as {@code <fragment android:name="...NavHostFragment" app:navGraph="@xml/...">}.
 * The graph is a {@code <navigation app:startDestination>} of {@code <fragment android:id android:name
 * android:label>} destinations. Each destination's fragment replaces the shown one in this host; all
 * but the start destination are on the child fragment back stack, which Up and the back key pop.
 */
public class NavHostFragment extends androidx.fragment.app.Fragment {
    private static final String KEY_GRAPH = "android-support-nav:fragment:graphId";
    private static final String KEY_BACK_STACK = "android-support-nav:fragment:backStackIds";
    private int graphId;
    private NavController navController;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public final NavController getNavController() {
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavController(getActivity(), this);
        if (savedInstanceState != null) {
            graphId = savedInstanceState.getInt(KEY_GRAPH, graphId);
        }
        readGraph();
        final FragmentManager children = getChildFragmentManager();
        children.addOnBackStackChangedListener(
                () -> navController.impl.onBackStackChanged(children.getBackStackEntryCount()));
        // Always made the primary navigation fragment here; AndroidX does this only when
        // app:defaultNavHost is true.
        getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        // Only destination ids are saved, in onSaveInstanceState, unlike AndroidX, which also
        // saves each entry's arguments and state.
        int[] ids = savedInstanceState != null ? savedInstanceState.getIntArray(KEY_BACK_STACK) : null;
        if (ids == null) {
            navController.impl.navigate(navController.impl.startDestination, null, null);
        } else {
            for (int id : ids) {
                navController.impl.restoreEntry(id);
            }
        }
    }

    private void readGraph() {
        int startId = 0;
        ArrayList<NavDestination> destinations = new ArrayList<>();
        try (XmlResourceParser parser = getResources().getXml(graphId)) {
            // Every fragment tag at any depth becomes a destination, and the last startDestination
            // seen wins, so nested graphs are flattened; AndroidX builds nested NavGraph
            // destinations.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = 0;
                String className = null;
                CharSequence label = null;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    int resId = parser.getAttributeResourceValue(i, 0);
                    if ("startDestination".equals(name)) {
                        startId = resId;
                    } else if ("id".equals(name)) {
                        id = resId;
                    } else if ("name".equals(name)) {
                        className = parser.getAttributeValue(i);
                    } else if ("label".equals(name)) {
                        label = resId != 0 ? getResources().getText(resId) : parser.getAttributeValue(i);
                    }
                }
                if ("fragment".equals(parser.getName())) {
                    destinations.add(new NavDestination(id, className, label));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphId, e);
        }
        navController.impl.setGraph(startId, destinations);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain FrameLayout here; AndroidX uses a FragmentContainerView.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(getId());
        frame.setTag(navController);
        return frame;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_GRAPH, graphId);
        int[] ids = new int[navController.impl.backQueue.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = navController.impl.backQueue.get(i).destination.id;
        }
        outState.putIntArray(KEY_BACK_STACK, ids);
    }

    /** Shows the destination's fragment here; with a back entry unless it is the first. */
    public void showDestination(NavDestination destination, Bundle args, boolean addToBackStack) {
        Fragment fragment = Fragment.instantiate(getActivity(), destination.className, args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(getId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null).commit();
            getChildFragmentManager().executePendingTransactions();
        } else {
            transaction.commitNow();
        }
    }
}
