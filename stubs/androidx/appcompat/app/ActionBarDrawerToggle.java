// Stand-in for AppCompat ActionBarDrawerToggle (androidx.appcompat.app.ActionBarDrawerToggle), for its Delegate and ToolbarCompatDelegate.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

public class ActionBarDrawerToggle {
    /** Stand-in for ActionBarDrawerToggle.Delegate (androidx.appcompat.app.ActionBarDrawerToggle.Delegate). */
    public interface Delegate {
        Context getActionBarThemedContext();

        Drawable getThemeUpIndicator();

        void setActionBarDescription(int contentDescRes);

        boolean isNavigationVisible();

        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);
    }

    /** Stand-in for ActionBarDrawerToggle.ToolbarCompatDelegate, on the framework Toolbar. */
    public static class ToolbarCompatDelegate implements Delegate {
        public final Toolbar toolbar;
        public final Drawable defaultNavigationIcon;
        public final CharSequence defaultContentDescription;

        public ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
            this.defaultNavigationIcon = toolbar.getNavigationIcon();
            this.defaultContentDescription = toolbar.getNavigationContentDescription();
        }

        @Override
        public Context getActionBarThemedContext() {
            return toolbar.getContext();
        }

        @Override
        public Drawable getThemeUpIndicator() {
            return defaultNavigationIcon;
        }

        @Override
        public void setActionBarDescription(int contentDescRes) {
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(defaultContentDescription);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }

        @Override
        public boolean isNavigationVisible() {
            return true;
        }

        @Override
        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            setActionBarDescription(contentDescRes);
        }
    }
}
