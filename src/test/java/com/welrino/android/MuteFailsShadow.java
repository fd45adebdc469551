/*
 * A Robolectric shadow of AudioManager whose adjustStreamVolume throws SecurityException for a
 * mute request. Every other direction does nothing, so volume changes have no effect in tests that
 * install it.
 */
package com.welrino.android;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/** Test helper: muting fails as it does on a device in Do-Not-Disturb without notification-policy access. */
@Implements(AudioManager.class)
public class MuteFailsShadow extends ShadowAudioManager {
    @Implementation
    protected void adjustStreamVolume(int streamType, int direction, int flags) {
        if (direction == AudioManager.ADJUST_MUTE) throw new SecurityException("Not allowed to change Do Not Disturb state");
    }
}
