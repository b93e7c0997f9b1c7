/*
 * Lets a listener hear when a camera becomes available to use.
 */
package camera;

public interface CameraAvailability {
    interface Listener {
        void onCameraAvailable();
    }
}
