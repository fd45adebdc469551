package app.listeners;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welrino.android.ItemListActivity;
import com.welrino.android.R;

/**
 * Keeps the navigation arrow drawable in step with the drawer slide and swaps the open and close
 * content descriptions.
 */
public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
    public final DrawerArrowDrawable arrowDrawable;
    public final int closeResId;
    public final DrawerLayout drawerLayout;
    public final ActionBarDrawerToggle.Delegate indicator;
    public boolean warnedDisplayHomeAsUp = false;
    public final int openResId;

    public DrawerToggleListener(ItemListActivity itemListActivity, DrawerLayout drawerLayout, Toolbar toolbar) {
        ActionBarDrawerToggle.Delegate delegate;
        // With a toolbar, navigation clicks come through the toolbar's own listener. Without one,
        // the indicator comes from the activity's getDrawerToggleDelegate().
        if (toolbar != null) {
            delegate = new ActionBarDrawerToggle.ToolbarCompatDelegate(toolbar);
            toolbar.setNavigationOnClickListener(new clicklisteners.ViewClickListener(this, 3));
        } else {
            delegate = itemListActivity.getDrawerToggleDelegate();
        }
        this.indicator = delegate;
        this.drawerLayout = drawerLayout;
        this.openResId = R.string.navigation_open_content_description;
        this.closeResId = R.string.navigation_close_content_description;
        this.arrowDrawable = new DrawerArrowDrawable(delegate.getActionBarThemedContext());
        delegate.getThemeUpIndicator();
    }

    /**
     * Mirroring changes, with a redraw, only at exactly 0 or 1 and only when it differs. Values in
     * between only update the progress.
     */
    public final void applyArrowProgress(float progress) {
        if (progress == 1.0f) {
            if (!arrowDrawable.mVerticalMirror) {
                arrowDrawable.mVerticalMirror = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (progress == 0.0f && arrowDrawable.mVerticalMirror) {
            arrowDrawable.mVerticalMirror = false;
            arrowDrawable.invalidateSelf();
        }
        arrowDrawable.setProgress(progress);
    }

    @Override
    public final void onDrawerSlide(float slideOffset) {
        // The offset is clamped into [0, 1], so 1.2 becomes 1 and -0.1 becomes 0.
        applyArrowProgress(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    /**
     * Full progress goes with the close description, and onDrawerClosed below does the reverse.
     */
    @Override
    public final void onDrawerOpened(View view) {
        applyArrowProgress(1.0f);
        this.indicator.setActionBarDescription(this.closeResId);
    }

    @Override
    public final void onDrawerClosed(View view) {
        applyArrowProgress(0.0f);
        this.indicator.setActionBarDescription(this.openResId);
    }
}
