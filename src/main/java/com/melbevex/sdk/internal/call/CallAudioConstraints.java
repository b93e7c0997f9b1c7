/*
 * Builds a WebRTC MediaConstraints for call audio whose mandatory list gets four Google
 * audio-processing flags, all "false" when processing is disabled and all "true" otherwise. Each
 * constructor creates the constraints and applies the flags once.
 */
package com.melbevex.sdk.internal.call;

import org.webrtc.MediaConstraints;

public class CallAudioConstraints {
    /**
     * Package-private, so same-package code reads these constraints directly.
     */
    MediaConstraints constraints;

    private int mode;
    private String codec;
    private boolean processingDisabled;
    private boolean enabled;

    /**
     * Appends without clearing the list, so it must run once per fresh MediaConstraints, as both
     * constructors do.
     */
    private void applyMandatoryConstraints(boolean processingDisabled) {
        if(processingDisabled) {
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
        } else {
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
            constraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        }
    }

    boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * enabled is not assigned here, so it keeps Java's default false, unlike the no-argument
     * constructor.
     */
    public CallAudioConstraints(int mode, String codec, boolean processingDisabled){
        this.mode = mode;
        this.codec = codec;
        this.processingDisabled = processingDisabled;
        this.constraints = new MediaConstraints();

        applyMandatoryConstraints(processingDisabled);
    }

    /**
     * Defaults to opus, mode 0, enabled, with processing on.
     */
    public CallAudioConstraints() {
        this.codec = "opus";
        this.processingDisabled = false;
        this.mode = 0;
        this.enabled = true;
        this.constraints = new MediaConstraints();
        // Passes the field just set to false, so all four flags are "true".
        applyMandatoryConstraints(processingDisabled);
    }
}
