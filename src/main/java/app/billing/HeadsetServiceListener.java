package app.billing;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.IntentFilter;

import java.util.List;

/**
 * Stores the headset profile proxy in BluetoothVoiceManager and starts voice-recognition retries
 * on a connected device.
 */
public final class HeadsetServiceListener implements BluetoothProfile.ServiceListener {
    public final BluetoothVoiceManager manager;

    public HeadsetServiceListener(BluetoothVoiceManager bluetoothVoiceManager) {
        this.manager = bluetoothVoiceManager;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        // Profile 1 is BluetoothProfile.HEADSET, and other profiles are ignored.
        if (i == 1) {
            BluetoothVoiceManager bV = this.manager;
            bV.headset = ((BluetoothHeadset) bluetoothProfile);

            List connectedDevices = bV.headset.getConnectedDevices();
            if (connectedDevices.size() > 0) {
                // When several devices are connected, only the first is used.
                bV.device = ((BluetoothDevice) connectedDevices.get(0));
                bV.recognitionActive = true;
                bV.retryTimer.start();
            }

            // The same receiver is registered for both actions. One unregisterReceiver call in
            // stopBluetooth removes both registrations.
            bV.context.registerReceiver(bV.headsetReceiver, new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));

            bV.context.registerReceiver(bV.headsetReceiver, new IntentFilter("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED"));
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        // Losing the headset service stops the timer and releases the receiver and the proxy.
        if (i == 1) {
            this.manager.stopBluetooth();
        }
    }
}
