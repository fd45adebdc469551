// Stand-in for AppCompat AlertDialog (androidx.appcompat.app.AlertDialog), handing on to the framework AlertDialog.
package h;

import android.app.AlertDialog;
import android.content.Context;

public class j_2 extends AlertDialog {
    public j_2(Context context) {
        super(context);
    }
}
