// Stand-in for AndroidX ToolbarOnDestinationChangedListener (androidx.navigation.ui.ToolbarOnDestinationChangedListener).
package androidx.navigation.ui;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class ToolbarOnDestinationChangedListener {
    public final Toolbar toolbar;
    public final AppBarConfiguration configuration;

    public ToolbarOnDestinationChangedListener(Toolbar toolbar, AppBarConfiguration configuration) {
        this.toolbar = toolbar;
        this.configuration = configuration;
    }

    /** Shows the destination's label as the title, and the Up arrow unless it is a top-level destination. */
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Unlike AndroidX, {argument} label placeholders stay unfilled.
        if (destination.label != null) {
            toolbar.setTitle(destination.label);
        }
        // Unlike AndroidX, parent graph ids are not checked.
        if (configuration.topLevelDestinations.contains(destination.id)) {
            toolbar.setNavigationIcon(null);
        } else {
            TypedArray a = toolbar.getContext().obtainStyledAttributes(
                    new int[] {android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
        }
    }
}
