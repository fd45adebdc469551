// Stand-in for AndroidX ViewDragHelper (androidx.customview.widget.ViewDragHelper), compile-level only.
package drag;

public class DragHelper {
    public boolean stepSettling() {
        return false;
    }
}
