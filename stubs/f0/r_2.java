// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment), handing on to the framework Fragment.
package f0;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.app.AppCompatActivity;

public class r_2 extends Fragment {
    /** The arguments, kept in step with setArguments. */
    public Bundle w;
    /** The view made by z, while it exists. */
    public View X;
    /** mCalled of the library fragment; unused here. */
    public boolean V;
    /** The parent fragment, if it is one of these. */
    public r_2 M;

    private Lifecycle viewLifecycle;
    private final LifecycleOwner viewLifecycleOwner = () -> viewLifecycle;

    // Hooks the app overrides.

    /** onCreate */
    public void x(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onSaveInstanceState */
    public void I(Bundle outState) {
    }

    /** onCreateOptionsMenu */
    public void y(Menu menu, MenuInflater inflater) {
    }

    /** onOptionsItemSelected */
    public boolean F(MenuItem item) {
        return false;
    }

    /** onStart */
    public void H() {
    }

    /** onResume */
    public void J() {
    }

    /** onPause */
    public void G() {
    }

    /** onStop */
    public void K() {
    }

    /** onDestroy */
    public void A() {
    }

    // Calls.

    /** requireActivity */
    public final AppCompatActivity O() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return (AppCompatActivity) activity;
    }

    /** getActivity */
    public final Activity d() {
        return getActivity();
    }

    /** getContext */
    public final Context g() {
        return getContext();
    }

    /** getResources */
    public final Resources l() {
        return getResources();
    }

    /** getString */
    public final String m(int resId) {
        return getString(resId);
    }

    /** startActivity */
    public final void W(Intent intent) {
        startActivity(intent);
    }

    /** setHasOptionsMenu(true) */
    public final void U() {
        setHasOptionsMenu(true);
    }

    /** setArguments */
    public final void T(Bundle args) {
        setArguments(args);
    }

    /** getParentFragmentManager */
    public final G_2 k() {
        return new G_2(getFragmentManager());
    }

    /** getViewLifecycleOwner */
    public final LifecycleOwner o() {
        if (viewLifecycle == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    // Framework lifecycle, handed on to the hooks.

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        w = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        M = parent instanceof r_2 ? (r_2) parent : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewLifecycle = new Lifecycle();
        X = z(inflater, container, savedInstanceState);
        if (X == null) {
            viewLifecycle = null;
        }
        return X;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        I(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        y(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return F(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        H();
        if (viewLifecycle != null) {
            viewLifecycle.setCurrentState(Lifecycle.STARTED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        J();
    }

    @Override
    public void onPause() {
        super.onPause();
        G();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewLifecycle != null) {
            viewLifecycle.setCurrentState(Lifecycle.CREATED);
        }
        K();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewLifecycle != null) {
            viewLifecycle.setCurrentState(Lifecycle.DESTROYED);
            viewLifecycle = null;
        }
        X = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        A();
    }
}
