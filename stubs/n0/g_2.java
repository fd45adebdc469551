// Stand-in for AndroidX NavAction (androidx.navigation.NavAction).
package n0;

import android.os.Bundle;

public class g_2 {
    /** destinationId */
    public int a;
    /** navOptions */
    public B_2 b;
    /** defaultArguments */
    public Bundle c;
}
