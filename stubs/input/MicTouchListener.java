// Stand-in for Material NavigationView.OnNavigationItemSelectedListener (com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener).
package input;

import android.view.MenuItem;

public interface MicTouchListener {
    boolean onNavigationItemSelected(MenuItem item);
}
