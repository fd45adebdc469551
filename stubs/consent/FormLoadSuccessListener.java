// Stand-in for the UMP form-loaded listener (com.google.android.ump internal), compile-level only.
package consent;

import android.app.Activity;

public class FormLoadSuccessListener {
    public final Activity activity;
    public final int kind;
    public final Object callback;

    public FormLoadSuccessListener(Activity activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }
}
