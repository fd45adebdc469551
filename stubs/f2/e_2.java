// Stand-in for AppCompat ActionBarDrawerToggle.ToolbarCompatDelegate (androidx.appcompat.app.ActionBarDrawerToggle.ToolbarCompatDelegate).
package f2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

import appcompat.DrawerToggleDelegate;

public class e_2 implements DrawerToggleDelegate {
    public final Toolbar toolbar;
    public final Drawable defaultNavigationIcon;
    public final CharSequence defaultContentDescription;

    public e_2(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.defaultNavigationIcon = toolbar.getNavigationIcon();
        this.defaultContentDescription = toolbar.getNavigationContentDescription();
    }

    @Override
    public Context o() {
        return toolbar.getContext();
    }

    @Override
    public Drawable g() {
        return defaultNavigationIcon;
    }

    @Override
    public void i(int contentDescRes) {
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
        i(contentDescRes);
    }
}
