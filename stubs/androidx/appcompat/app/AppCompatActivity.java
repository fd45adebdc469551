// Stand-in for AppCompat AppCompatActivity (androidx.appcompat.app.AppCompatActivity), on the framework Activity; it also holds FragmentActivity's getSupportFragmentManager.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends ComponentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The framework action bar, or null when the window has none. */
    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        // A new wrapper is made on each call, so two calls give different objects; AppCompat
        // returns the same ActionBar each time.
        return actionBar == null ? null : new androidx.appcompat.app.ActionBar(actionBar);
    }

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper over the framework fragment manager is made on each call, while
        // FragmentActivity keeps one support FragmentManager for the activity.
        return new FragmentManager(getFragmentManager());
    }

    /** Drives the up indicator of the framework action bar. */
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return new ActionBarDrawerToggle.Delegate() {
            @Override
            public Context getActionBarThemedContext() {
                ActionBar actionBar = getActionBar();
                return actionBar != null ? actionBar.getThemedContext() : AppCompatActivity.this;
            }

            @Override
            public Drawable getThemeUpIndicator() {
                android.content.res.TypedArray a = getActionBarThemedContext().obtainStyledAttributes(
                        new int[] {android.R.attr.homeAsUpIndicator});
                Drawable indicator = a.getDrawable(0);
                a.recycle();
                return indicator;
            }

            @Override
            public void setActionBarDescription(int contentDescRes) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.setHomeActionContentDescription(contentDescRes);
                }
            }

            @Override
            public boolean isNavigationVisible() {
                ActionBar actionBar = getActionBar();
                return actionBar != null
                        && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
            }

            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(upDrawable);
                    actionBar.setHomeActionContentDescription(contentDescRes);
                }
            }
        };
    }
}
