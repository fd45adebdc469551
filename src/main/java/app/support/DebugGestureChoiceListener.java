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

    public DebugGestureChoiceListener(DebugGestureDialog owner, AtomicInteger atomicInteger, int i, int i2, int i3) {
        this.owner = owner;
        this.counter = atomicInteger;
        this.skipValue = i;
        this.shakeValue = i2;
        this.flickValue = i3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DebugGestureDialog gestureDialog = this.owner;
        gestureDialog.getClass();
        AtomicInteger atomicInteger = counter;

        // skipValue leaves the form unchanged; shakeValue and flickValue pick their mode, any
        // other value sets NONE. The dialog closes in every case.
        if (atomicInteger.get() != skipValue) {
        	bm bm = gestureDialog.gestureDetector;
            if (atomicInteger.get() == shakeValue) {
            	Yl mode = Yl.SHAKE;
            	bm.k(mode, true);
            } else if (atomicInteger.get() == flickValue) {
            	Yl mode = Yl.FLICK;
            	bm.k(mode, true);
            } else {
            	Yl mode = Yl.NONE;
            	bm.k(mode, true);
            }
        }
        gestureDialog.close();
    }
}
