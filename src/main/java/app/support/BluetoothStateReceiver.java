/*
 * Broadcast receiver that keeps the headset fields of BluetoothVoiceManager current: it records
 * the connected device, switches recognitionActive and starts or cancels retryTimer. Both handled
 * actions carry their new state in the same EXTRA_STATE extra, so that value is read once before
 * the action is checked.
 */
package app.support;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.billing.BluetoothVoiceManager;

/**
 * Follows the headset connection and its audio link: a connected headset starts the voice
 * recognition retries, and a disconnect or an established audio link ends them.
 */
public final class BluetoothStateReceiver extends BroadcastReceiver {
    public final BluetoothVoiceManager manager;

    public BluetoothStateReceiver(BluetoothVoiceManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // -1 matches no state constant, so an intent without the extra changes nothing.
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // Connecting and disconnecting states match neither check and are ignored, so only a
            // completed connection starts the timer.
            if (state == BluetoothProfile.STATE_CONNECTED) {
                manager.device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                manager.recognitionActive = true;
                manager.retryTimer.start();
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                // The flag is checked first so that a timer the audio branch already stopped is
                // not cancelled again; the device is cleared in either case.
                if (manager.recognitionActive) {
                    manager.recognitionActive = false;
                    manager.retryTimer.cancel();
                }
                manager.device = null;
            }
        } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(intent.getAction())) {
            // The audio link is up, so the retries can stop.
            if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED && manager.recognitionActive) {
                manager.recognitionActive = false;
                manager.retryTimer.cancel();
            }
        }
    }
}
