// Stand-in for AndroidX ViewCompat (androidx.core.view.ViewCompat).
package views;

import android.view.View;

public final class ViewSupport {
    private ViewSupport() {
    }

    public static void setOnApplyInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
