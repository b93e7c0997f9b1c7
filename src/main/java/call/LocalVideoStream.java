/*
 * A video stream that also reports whether it carries screen sharing.
 */
package call;

public interface LocalVideoStream extends VideoStream {
    boolean isScreenSharing();
}
