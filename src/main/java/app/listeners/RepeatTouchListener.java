/*
 * Turns a press on an editing key into an immediate action on the host fragment and schedules a
 * repeater to run while the key is held. The key's mode is mapped to an ordinal through ModeIndex.
 * Ordinal 0 inserts a space, 1 deletes backward and 4 deletes forward. Releasing or cancelling the
 * touch removes the pending repeater from the same handler.
 */
package app.listeners;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import modes.ModeIndex;
import touch.KeyRepeatRunnable;

public final class RepeatTouchListener implements View.OnTouchListener {
    public final SpeechNoteFragment host;
    public final int keyMode;
    public final Handler handler;
    public final KeyRepeatRunnable repeater;

    public RepeatTouchListener(SpeechNoteFragment host, int keyMode, Handler handler, KeyRepeatRunnable repeater) {
        this.host = host;
        this.keyMode = keyMode;
        this.handler = handler;
        this.repeater = repeater;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int ordinal = ModeIndex.ordinal(keyMode);
                // Any ordinal other than 0, 1 or 4 performs no edit, but the repeater is still
                // scheduled below.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 4) {
                            SpeechNoteFragment.deleteForward(host);
                        }
                    } else {
                        SpeechNoteFragment.deleteBackward(host);
                    }
                } else {
                    host.insertChar(' ');
                }
                // Repeat the action while the button stays pressed
                handler.postDelayed(repeater, 500L);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Removing the callback from the same handler it was posted to cancels a repeat
                // that has not started yet.
                handler.removeCallbacks(repeater);
                return false;
            default:
                return false;
        }
        // Returning false on every action leaves the touch unconsumed, so the view's own handling
        // still runs.
        return false;
    }
}
