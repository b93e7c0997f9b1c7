/*
 * Receives camera events: disconnection, errors with a description, and camera-switch outcomes.
 */
package camera;

public interface CameraEventsListener {
    void onCameraDisconnected();

    void onCameraError(String errorDescription);

    void onCameraSwitchDone(boolean result);

    void onCameraSwitchError(String errorDescription);
}
