package app.listeners;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import modes.ModeIndex;
import touch.MicTouchHelper;

public final class RepeatTouchListener implements View.OnTouchListener {
    public final SpeechNoteFragment host;
    public final int actionId;
    public final Handler handler;
    public final MicTouchHelper repeater;

    public RepeatTouchListener(SpeechNoteFragment host, int actionId, Handler handler, MicTouchHelper repeater) {
        this.host = host;
        this.actionId = actionId;
        this.handler = handler;
        this.repeater = repeater;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        int action = event.getAction();
        MicTouchHelper repeater = this.repeater;
        Handler handler = this.handler;
        switch (action) {
            case 0: {
                // Ordinal 0 inserts a space, 1 deletes backward, 4 deletes forward; other ordinals
                // only start the repeat.
                int b = ModeIndex.ordinal(actionId);
                SpeechNoteFragment host = this.host;
                if (b != 0) {
                    if (b != 1) {
                        if (b == 4) {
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
            case 3:
            case 1:
                // Releasing or cancelling the touch removes the pending repeat.
                handler.removeCallbacks(repeater);
                return false;
            default:
                return false;
        }
        // Always returns false, so the view still handles the event itself.
        return false;
    }
}
