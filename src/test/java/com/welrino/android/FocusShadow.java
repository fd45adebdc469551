/*
 * A Robolectric shadow that sends getCurrentFocus to the real window. Tests that install it see
 * whichever view actually holds focus, not a value set by hand.
 */
package com.welrino.android;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Activity.getCurrentFocus as on a device: the window's focused view (Robolectric's returns only a value a test sets). */
@Implements(Activity.class)
public class FocusShadow extends ShadowActivity {
    @Implementation
    protected View getCurrentFocus() {
        // realActivity is the activity being shadowed, so this returns its window's focused view,
        // or null when none has focus.
        return realActivity.getWindow().getCurrentFocus();
    }
}
