/*
 * Callbacks the speech fragment makes to its activity; each implementing activity decides how the
 * listening state, the ad and the headset microphone are handled.
 */
package app.listeners;

/**
 * The activity that holds a SpeechNoteFragment: it shows whether the form is listening (1) or not
 * (0), shows the interstitial ad after a save, and starts and stops the Bluetooth headset microphone.
 */
public interface SpeechNoteHost {
    void showListeningState(int state);

    void showInterstitialAd();

    void startBluetoothMic();

    void stopBluetoothMic();
}
