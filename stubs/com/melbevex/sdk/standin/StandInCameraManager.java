/*
 * STAND-IN for the camera device (not rebuilt): it remembers the chosen camera and tells its
 * listeners when a switch is done. No frames are captured.
 */
package com.melbevex.sdk.standin;

import camera.CameraEventsListener;
import camera.VoxCameraManager;
import com.melbevex.sdk.hardware.VideoQuality;

import java.util.concurrent.CopyOnWriteArrayList;

public class StandInCameraManager implements VoxCameraManager {
    private final CopyOnWriteArrayList<CameraEventsListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int camera = -1;

    @Override
    public void setCamera(int cameraIndex, VideoQuality quality) {
        boolean switched = camera != -1 && camera != cameraIndex;
        camera = cameraIndex;
        if (switched) {
            for (CameraEventsListener listener : listeners) {
                listener.onCameraSwitchDone(cameraIndex == 1);
            }
        }
    }

    @Override
    public int getCamera() {
        return camera;
    }

    @Override
    public void addListener(CameraEventsListener listener) {
        listeners.add(listener);
    }
}
