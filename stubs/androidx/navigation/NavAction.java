// Stand-in for AndroidX NavAction (androidx.navigation.NavAction).
package androidx.navigation;

import android.os.Bundle;

public class NavAction {
    public int destinationId;
    public NavOptions navOptions;
    public Bundle defaultArguments;
}
