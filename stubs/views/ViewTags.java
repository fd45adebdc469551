// Stand-in for AndroidX ViewCompat's view tag map (androidx.core.view.ViewCompat.sViewPropertyAnimatorMap).
package views;

import java.util.WeakHashMap;

public final class ViewTags {
    public static WeakHashMap tagMap = null;

    private ViewTags() {
    }
}
