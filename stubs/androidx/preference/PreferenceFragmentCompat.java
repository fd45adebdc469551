// Stand-in for AndroidX PreferenceFragmentCompat, showing the screen with android.preference.
package androidx.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public static final String ARG_PREFERENCE_ROOT = "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT";
    private static final int MSG_BIND_PREFERENCES = 1;
    public PreferenceManager preferenceManager;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_BIND_PREFERENCES) {
            bindPreferences();
        }
        return true;
    });
    public boolean hasPreferences;
    public boolean initialized;
    private ListView list;

    /** Sets preferenceManager.preferenceScreen; called from onCreate. */
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX builds the manager from any context; this one needs an attached activity.
        preferenceManager = new PreferenceManager(requireActivity());
        Bundle args = getArguments();
        onCreatePreferences(args != null ? args.getString(ARG_PREFERENCE_ROOT) : null);
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(String key) {
        PreferenceScreen screen = preferenceManager == null ? null : preferenceManager.preferenceScreen;
        return screen == null ? null : (T) screen.findPreference(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AndroidX inflates a layout holding a RecyclerView; here the view is a bare ListView that
        // the framework screen fills through bind.
        list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasPreferences) {
            bindPreferences();
        }
        initialized = true;
    }

    @Override
    public void onDestroyView() {
        handler.removeMessages(MSG_BIND_PREFERENCES);
        list = null;
        super.onDestroyView();
    }

    /** Shows the screen's preferences in the list; they store in the default preference file. */
    private void bindPreferences() {
        PreferenceScreen screen = preferenceManager.preferenceScreen;
        if (screen != null && list != null) {
            ((android.preference.PreferenceScreen) screen.platform).bind(list);
            screen.mListener = new PreferenceGroupAdapter(screen);
            screen.mAttachedToHierarchy = true;
        }
    }
}
