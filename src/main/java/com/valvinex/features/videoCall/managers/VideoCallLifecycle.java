/*
 * Two-method contract: start and stop, taking no arguments, returning nothing.
 */
package com.valvinex.features.videoCall.managers;

public interface VideoCallLifecycle {
    void start();

    void stop();
}
