// Stand-in for AndroidX DrawerLayout.DrawerListener (androidx.drawerlayout.widget.DrawerLayout.DrawerListener).
package a0;

import android.view.View;

public interface c_2 {
    /** onDrawerSlide, with the slide offset only */
    void a(float slideOffset);

    /** onDrawerOpened */
    void b(View drawerView);

    /** onDrawerClosed */
    void c(View drawerView);
}
