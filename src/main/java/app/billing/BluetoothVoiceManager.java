/*
 * Opens the Bluetooth headset profile so that voice recognition can be started on a connected
 * headset, and closes it again. startBluetooth requests the profile proxy. HeadsetServiceListener
 * then stores the headset and device, starts VoiceRecognitionTimer and registers headsetReceiver,
 * and stopBluetooth undoes those steps. The public fields are the state these three classes share.
 */
package app.billing;

import app.support.BluetoothStateReceiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public final class BluetoothVoiceManager {
        public final BluetoothAdapter adapter;
        public final AudioManager audioManager;
        public BluetoothDevice device;
        public final Context context;
        public BluetoothHeadset headset;
        public final HeadsetServiceListener profileListener = new HeadsetServiceListener(this);
        public final BluetoothStateReceiver headsetReceiver = new BluetoothStateReceiver(this, 10);
        /**
         * True while the retry timer runs. The timer clears it itself when it finishes or fails.
         */
        public boolean recognitionActive = false;
        public final VoiceRecognitionTimer retryTimer = new VoiceRecognitionTimer(this);
        /**
         * Blocks a second proxy request. It is reset to false when the request could not be made,
         * so a later call can try again.
         */
        public boolean started = false;

    public BluetoothVoiceManager(Context activity) {
        this.context = activity;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
    }

    public final void startBluetooth() {
        boolean voiceSupport = false;
        if (!started) {
            started = true;

            Log.d("kuku", "startBluetooth11");
            // No adapter, or SCO audio that is unavailable outside a call, leaves voiceSupport
            // false.
            if (adapter != null && audioManager.isBluetoothScoAvailableOffCall()) {
                voiceSupport = adapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET);
            }
            started = voiceSupport;
        }
    }

    public final void stopBluetooth() {
        if (recognitionActive) {
            recognitionActive = false;
            retryTimer.cancel();
        }

        // Nulling headset makes a repeated call skip unregisterReceiver, which throws for a
        // receiver that is no longer registered. One unregister removes both filters registered in
        // HeadsetServiceListener.
        if (headset != null) {
            headset.stopVoiceRecognition(device);
            context.unregisterReceiver(headsetReceiver);
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
            headset = null;
        }
    }
}
