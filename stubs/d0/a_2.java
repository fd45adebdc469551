// Stand-in for the UMP form-loaded listener (com.google.android.ump internal), compile-level only.
package d0;

import android.app.Activity;

public class a_2 {
    public final Activity activity;
    public final int kind;
    public final Object callback;

    public a_2(Activity activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }
}
