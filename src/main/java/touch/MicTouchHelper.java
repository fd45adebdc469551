package touch;

import android.os.Handler;

import app.listeners.SpeechNoteFragment;
import modes.ModeIndex;

/**
 * Repeats the action of a held edit key and posts itself again until the touch ends.
 */
public final class MicTouchHelper implements Runnable {
    public final SpeechNoteFragment host;
    public final int micState;
    public final Handler handler;

    public MicTouchHelper(SpeechNoteFragment host, int micState, Handler handler, int kind) {
        this.host = host;
        this.micState = micState;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (ModeIndex.ordinal(micState)) {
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
        handler.postDelayed(this, 100L);
    }
}
