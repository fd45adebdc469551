// Stand-in for AppCompat ActionBar (androidx.appcompat.app.ActionBar), handing on to the framework ActionBar.
package android.support.v4.media.session;

import android.app.ActionBar;

public class b_2 {
    public final ActionBar actionBar;

    public b_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void J(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle */
    public void N(CharSequence title) {
        actionBar.setTitle(title);
    }
}
