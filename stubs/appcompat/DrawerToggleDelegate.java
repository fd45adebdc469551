// Stand-in for AppCompat ActionBarDrawerToggle.Delegate (androidx.appcompat.app.ActionBarDrawerToggle.Delegate).
package appcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawerToggleDelegate {
    /** getActionBarThemedContext */
    Context o();

    /** getThemeUpIndicator */
    Drawable g();

    /** setActionBarDescription */
    void i(int contentDescRes);

    boolean isNavigationVisible();

    void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);
}
