/*
 * Button handler for the gesture-mode debug dialog. The choice comes from the shared
 * AtomicInteger, not from the clicked button, and is compared with three values fixed at
 * construction.
 */
package app.support;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.Yl;
import com.google.android.gms.internal.ads.bm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Applies the mode matching the selected item, then closes the dialog.
 */
public final class DebugGestureChoiceListener implements DialogInterface.OnClickListener {
    public final AtomicInteger counter;
    public final int skipValue;
    public final int shakeValue;
    public final int flickValue;
    public final DebugGestureDialog owner;

    public DebugGestureChoiceListener(DebugGestureDialog owner, AtomicInteger counter, int skipValue, int shakeValue, int flickValue) {
        this.owner = owner;
        this.counter = counter;
        this.skipValue = skipValue;
        this.shakeValue = shakeValue;
        this.flickValue = flickValue;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int buttonIndex) {
        // getClass() is called only for its side effect: it throws NullPointerException at once
        // when owner is null.
        owner.getClass();

        // skipValue leaves the form unchanged; shakeValue and flickValue pick their mode, any
        // other value sets NONE. The dialog closes in every case.
        if (counter.get() != skipValue) {
        	bm detector = owner.gestureDetector;
            // The checks run in order, so if two values are equal the earlier one wins. Example:
            // skip 0, shake 1 and flick 2 with counter 2 pass the FLICK value to k, while counter
            // 5 passes NONE.
            if (counter.get() == shakeValue) {
            	detector.k(Yl.SHAKE, true);
            } else if (counter.get() == flickValue) {
            	detector.k(Yl.FLICK, true);
            } else {
            	detector.k(Yl.NONE, true);
            }
        }
        owner.close();
    }
}
