/*
 * STAND-IN (not the SDK's own entry point): the call SDK's client, camera and audio routing are
 * a signalling service and devices that are not rebuilt here. Melbevex hands out the in-process
 * stand-ins of stubs/com/melbevex/sdk/standin, which let the app's call code run without a call
 * server, a camera or WebRTC media.
 */
package com.melbevex.sdk;

import android.content.Context;

import camera.VoxCameraManager;
import com.melbevex.sdk.client.ClientConfig;
import com.melbevex.sdk.client.LogLevel;
import com.melbevex.sdk.client.LogListener;
import com.melbevex.sdk.hardware.AudioDeviceManager;
import com.melbevex.sdk.standin.StandInAudioDeviceManager;
import com.melbevex.sdk.standin.StandInCameraManager;
import com.melbevex.sdk.standin.StandInClient;

import java.util.concurrent.Executor;

import voip.Client;

public final class Melbevex {
    /** Appended to the client version the signalling login reports, when set. */
    public static String subVersion = null;

    private static StandInClient client;
    private static StandInCameraManager cameraManager;
    private static final StandInAudioDeviceManager audioDeviceManager = new StandInAudioDeviceManager();
    private static volatile LogListener logListener;

    private Melbevex() {
    }

    /** One client per process: later calls return the first one. */
    public static synchronized Client getClientInstance(Executor executor, Context context, ClientConfig config) {
        if (client == null) {
            client = new StandInClient(executor);
        }
        return client;
    }

    public static synchronized VoxCameraManager getCameraManager(Context context) {
        if (cameraManager == null) {
            cameraManager = new StandInCameraManager();
        }
        return cameraManager;
    }

    public static AudioDeviceManager getAudioDeviceManager() {
        return audioDeviceManager;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    /** Passes an SDK log line to the listener the app set, if any. */
    public static void log(LogLevel level, String message) {
        LogListener listener = logListener;
        if (listener != null) {
            listener.onLogMessage(level, message);
        }
    }
}
