// Stand-in for AndroidX ViewDragHelper, compile-level only.
package androidx.customview.widget;

public class ViewDragHelper {
    /**
     * Always false here; AndroidX returns whether the settle is still in progress.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        return false;
    }
}
