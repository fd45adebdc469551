// Stand-in for an R8-merged class: the NavController's context holder (TablesFragment) and GMS AdRequest.Builder (AdRetryRunnable).
package o;

import android.content.Context;

public class j_2 {
    /** The context used for navigation display names. */
    public Context context;

    public j_2() {
    }
}
