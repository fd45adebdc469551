// Stand-in for AndroidX SoftwareKeyboardControllerCompat (androidx.core.view.SoftwareKeyboardControllerCompat).
package controllers;

import android.view.View;

public class DecorInsetsCallback {
    public final View view;

    public DecorInsetsCallback(View view) {
        this.view = view;
    }
}
