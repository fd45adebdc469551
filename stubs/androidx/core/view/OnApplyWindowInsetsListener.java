// Stand-in for AndroidX OnApplyWindowInsetsListener, as the app's listener that pads the content by the
// system bars and display cutout, so it stays clear of them.
package androidx.core.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * An interface in AndroidX; here a fixed class that always pads the view and consumes all insets.
 */
public final class OnApplyWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    /** The int is the call site's value and is not used. */
    public OnApplyWindowInsetsListener(int kind) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsets.CONSUMED;
    }
}
