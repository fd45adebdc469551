// Stand-in for AndroidX ViewCompat internals (androidx.core.view.ViewCompat), compile-level only.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
