// Stand-in for AppCompat AlertController (androidx.appcompat.app.AlertController), only for its AlertParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

public class AlertController {
    /** Stand-in for AlertController.AlertParams: every field set here shows in the dialog that AlertDialog.Builder creates. */
    public static class AlertParams {
        public final Context context;
        public int iconId;
        public CharSequence title;
        public CharSequence message;
        public View view;
        public boolean cancelable = true;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public CharSequence neutralText;
        public DialogInterface.OnClickListener neutralListener;
        /** A list of items; a click hands its position to onClickListener. */
        public ListAdapter adapter;
        public DialogInterface.OnClickListener onClickListener;
        public int checkedItem = -1;
        public boolean isSingleChoice;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
