// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment), handing on to the framework Fragment.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Extends the framework Fragment, whereas AndroidX's Fragment has no framework superclass.
 */
public class Fragment extends android.app.Fragment {
    /** The parent fragment, if it is one of these. */
    public Fragment mParentFragment;

    private Lifecycle viewLifecycle;
    private final LifecycleOwner viewLifecycleOwner = () -> viewLifecycle;

    public final AppCompatActivity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        // A host that is not an AppCompatActivity throws ClassCastException here; AndroidX returns
        // a FragmentActivity.
        return (AppCompatActivity) activity;
    }

    public final FragmentManager getParentFragmentManager() {
        // Builds a new wrapper on every call; AndroidX returns the same manager each time.
        return new FragmentManager(getFragmentManager());
    }

    public final LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    // Framework lifecycle: the parent fragment and the view's lifecycle follow it.

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        android.app.Fragment parent = getParentFragment();
        mParentFragment = parent instanceof Fragment ? (Fragment) parent : null;
    }

    /** Runs just before each onCreateView, so the view's lifecycle exists while the view is made. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        viewLifecycle = new Lifecycle();
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /** Runs after onCreateView: with no view made there is no view lifecycle. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null) {
            viewLifecycle = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewLifecycle != null) {
            viewLifecycle.setCurrentState(Lifecycle.STARTED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewLifecycle != null) {
            viewLifecycle.setCurrentState(Lifecycle.CREATED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewLifecycle != null) {
            viewLifecycle.setCurrentState(Lifecycle.DESTROYED);
            viewLifecycle = null;
        }
    }
}
