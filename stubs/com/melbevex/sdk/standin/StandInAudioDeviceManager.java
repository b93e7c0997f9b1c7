/*
 * STAND-IN for the audio routing device (not rebuilt): it only remembers the chosen device.
 */
package com.melbevex.sdk.standin;

import com.melbevex.sdk.hardware.AudioDevice;
import com.melbevex.sdk.hardware.AudioDeviceManager;

public class StandInAudioDeviceManager implements AudioDeviceManager {
    private volatile AudioDevice selected = AudioDevice.EARPIECE;

    @Override
    public void selectAudioDevice(AudioDevice audioDevice) {
        selected = audioDevice;
    }

    public AudioDevice getSelectedAudioDevice() {
        return selected;
    }
}
