package camera;

import com.melbevex.sdk.hardware.VideoQuality;

/**
 * Chooses the camera that local video comes from. The camera index is 1 for the front camera and
 * 0 for the back one.
 */
public interface VoxCameraManager {
    void setCamera(int cameraIndex, VideoQuality quality);

    int getCamera();

    void addListener(CameraEventsListener listener);
}
