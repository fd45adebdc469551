/*
 * Callback for the headset proxy requested by BluetoothVoiceManager.startBluetooth. On connect it
 * stores the proxy, starts voice recognition attempts on the first connected device if there is
 * one, and registers for headset connection and audio state changes. On disconnect it calls
 * stopBluetooth.
 */
package app.billing;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.IntentFilter;

import java.util.List;

public final class HeadsetServiceListener implements BluetoothProfile.ServiceListener {
    public final BluetoothVoiceManager manager;

    public HeadsetServiceListener(BluetoothVoiceManager bluetoothVoiceManager) {
        this.manager = bluetoothVoiceManager;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Other profiles are ignored.
        if (profile == BluetoothProfile.HEADSET) {
            manager.headset = ((BluetoothHeadset) proxy);

            List connectedDevices = manager.headset.getConnectedDevices();
            // With several devices connected only the first is used. With none, the timer is not
            // started, but the receiver is still registered below.
            if (connectedDevices.size() > 0) {
                manager.device = ((BluetoothDevice) connectedDevices.get(0));
                manager.recognitionActive = true;
                manager.retryTimer.start();
            }

            manager.context.registerReceiver(manager.headsetReceiver, new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));

            manager.context.registerReceiver(manager.headsetReceiver, new IntentFilter("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED"));
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.HEADSET) {
            this.manager.stopBluetooth();
        }
    }
}
