// Stand-in for the UMP retry-request success listener (com.google.android.ump internal).
package callbacks;

import consent.ConsentController;

public final class IndexedCallback implements V2.c_2 {
    public final ConsentController status;
    public final int kind;

    public IndexedCallback(ConsentController status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void e() {
        status.setRetryInProgress(false);
    }
}
