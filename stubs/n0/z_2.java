// Stand-in for AndroidX NavController (androidx.navigation.NavController) under its short name; same object as nav.MainScreen.
package n0;

import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.internal.NavControllerImpl;
import androidx.navigation.internal.NavContext;

public class z_2 extends nav.MainScreen {
    /** The controller's state. */
    public final NavControllerImpl b;
    /** The context, for destination display names. */
    public final NavContext navContext;

    public z_2(Context context, NavHostFragment host) {
        this(new NavControllerImpl(host), context);
    }

    private z_2(NavControllerImpl impl, Context context) {
        super(impl);
        b = impl;
        navContext = new NavContext();
        navContext.context = context;
    }
}
