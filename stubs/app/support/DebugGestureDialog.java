// Stand-in for GMA's debug-gesture chooser dialog (com.google.android.gms.ads.internal.util), compile-level only.
package app.support;

import com.google.android.gms.internal.ads.bm;

public class DebugGestureDialog {
    public bm gestureDetector;

    public void close() {
    }
}
