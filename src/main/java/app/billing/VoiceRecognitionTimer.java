/*
 * Asks the headset to start voice recognition on the stored device once per one-second tick for 10
 * seconds. It clears recognitionActive when it ends or fails.
 */
package app.billing;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

public final class VoiceRecognitionTimer extends CountDownTimer {
        public final BluetoothVoiceManager manager;

    public VoiceRecognitionTimer(BluetoothVoiceManager voiceManager) {
        super(10000, 1000);
        this.manager = voiceManager;
    }

    @Override
    public final void onFinish() {
        // Clearing the flag means stopBluetooth will not cancel a timer that has already finished.
        manager.recognitionActive = false;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The first exception ends the attempts: the flag is cleared, the timer is cancelled and a
        // BLUETOOTH_ERROR toast is shown.
        try {
            manager.headset.startVoiceRecognition(manager.device);
        } catch (Exception e) {
            manager.recognitionActive = false;
            cancel();
            Toast.makeText(manager.context, "BLUETOOTH_ERROR", Toast.LENGTH_SHORT).show();
            Log.d("kuku", "onTick exception");
        }
    }
}
