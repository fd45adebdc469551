// Stand-in for AndroidX NavContext (androidx.navigation.internal.NavContext), the NavController's context holder.
package androidx.navigation.internal;

import android.content.Context;

public class NavContext {
    /** The context used for navigation display names. */
    public Context context;

    public NavContext() {
    }
}
