package app.billing;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

/**
 * Calls startVoiceRecognition every 1000 ms for 10000 ms, then clears recognitionActive.
 */
public final class VoiceRecognitionTimer extends CountDownTimer {
        public final BluetoothVoiceManager manager;

    public VoiceRecognitionTimer(BluetoothVoiceManager voiceManager) {
        super(10000, 1000);
        this.manager = voiceManager;
    }

    @Override
    public final void onFinish() {
        BluetoothVoiceManager voiceManager = this.manager;
        voiceManager.recognitionActive = false;
    }

    @Override
    public final void onTick(long j) {
        BluetoothVoiceManager voiceManager = this.manager;
        try {
            // headset and device are set before start() is called. An exception here stops the
            // retries and shows a toast.
            voiceManager.headset.startVoiceRecognition(voiceManager.device);
        } catch (Exception e) {
            voiceManager.recognitionActive = false;
            cancel();
            Toast.makeText(voiceManager.context, "BLUETOOTH_ERROR", 0).show();
            Log.d("kuku", "onTick exception");
        }
    }
}
