// Stand-in for the UMP retry-request failure listener (com.google.android.ump internal).
package listeners;

import consent.ConsentController;
import com.google.android.ump.FormError;

public final class IndexedListener implements V2.b_2 {
    public final ConsentController status;
    public final int kind;

    public IndexedListener(ConsentController status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void s(FormError error) {
        status.setRetryInProgress(false);
    }
}
