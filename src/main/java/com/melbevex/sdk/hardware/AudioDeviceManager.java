/*
 * Routes call audio to the chosen output device, earpiece or speaker.
 */
package com.melbevex.sdk.hardware;

public interface AudioDeviceManager {
    void selectAudioDevice(AudioDevice audioDevice);
}
