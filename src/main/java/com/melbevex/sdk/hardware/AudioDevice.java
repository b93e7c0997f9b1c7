/*
 * Audio outputs a call can use: the earpiece or the speaker.
 */
package com.melbevex.sdk.hardware;

public enum AudioDevice {
    EARPIECE,
    SPEAKER
}
