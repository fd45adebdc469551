// Stand-in for an AndroidX OnApplyWindowInsetsListener lambda (androidx.core.view.OnApplyWindowInsetsListener).
// Kind 20 pads the content by the system bars and display cutout, so it stays clear of them.
package insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class ApplyInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public ApplyInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsets.CONSUMED;
    }
}
