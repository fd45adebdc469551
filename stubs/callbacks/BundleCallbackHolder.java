// Stand-in for a Firebase measurement bundle callback holder (com.google.android.gms.measurement.internal), compile-level only.
package callbacks;

import android.os.Bundle;

public class BundleCallbackHolder {
    public Receiver receiver;

    public interface Receiver {
        void deliver(Bundle bundle);
    }
}
