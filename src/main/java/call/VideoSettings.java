/*
 * Holds the video receive and send switches, which are both true unless the two-argument
 * constructor sets them.
 */
package call;

public class VideoSettings {
    public boolean videoReceiveEnabled = true;
    public boolean videoSendEnabled = true;

    public VideoSettings() {
    }

    /**
     * The argument order is receive first, then send.
     */
    public VideoSettings(boolean videoReceiveEnabled, boolean videoSendEnabled) {
        this.videoReceiveEnabled = videoReceiveEnabled;
        this.videoSendEnabled = videoSendEnabled;
    }
}
