// Stand-in for AndroidX NavController (androidx.navigation.NavController).
package androidx.navigation;

import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.internal.NavContext;
import androidx.navigation.internal.NavControllerImpl;

public class NavController {
    /** The controller's state. */
    public final NavControllerImpl impl;
    /** The context, for destination display names. */
    public final NavContext navContext;

    /**
     * Takes the host here; AndroidX's public constructor takes only a Context.
     */
    public NavController(Context context, NavHostFragment host) {
        impl = new NavControllerImpl(host);
        impl.owner = this;
        navContext = new NavContext();
        navContext.context = context;
    }

    /** Pops the current destination; false on the start destination. */
    public boolean navigateUp() {
        return impl.popBackStack();
    }
}
