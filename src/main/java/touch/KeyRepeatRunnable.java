/*
 * Performs one step of a held edit key on the host fragment, then schedules itself again on the
 * same handler, so the edit repeats at a fixed interval.
 */
package touch;

import android.os.Handler;

import app.listeners.SpeechNoteFragment;
import modes.ModeIndex;

/**
 * Repeats the action of a held edit key and posts itself again until the touch ends.
 */
public final class KeyRepeatRunnable implements Runnable {
    public final SpeechNoteFragment host;
    public final int keyMode;
    public final Handler handler;

    public KeyRepeatRunnable(SpeechNoteFragment host, int keyMode, Handler handler, int kind) {
        this.host = host;
        this.keyMode = keyMode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Modes other than 0, 1 and 4 make no edit, but they still reach the repost below.
        switch (ModeIndex.ordinal(keyMode)) {
            case 0:
                host.insertChar(' ');
                break;
            case 1:
                SpeechNoteFragment.deleteBackward(host);
                break;
            case 4:
                SpeechNoteFragment.deleteForward(host);
                break;
        }
        // The repost happens on every run, so repeating continues every 100 ms until the runnable
        // is removed from this handler.
        handler.postDelayed(this, 100L);
    }
}
