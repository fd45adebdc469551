// Stand-in for AndroidX SoftwareKeyboardControllerCompat, holding the view it was made for.
package androidx.core.view;

import android.view.View;

/**
 * Lacks the show and hide methods of AndroidX's class.
 */
public class SoftwareKeyboardControllerCompat {
    public final View view;

    public SoftwareKeyboardControllerCompat(View view) {
        this.view = view;
    }
}
