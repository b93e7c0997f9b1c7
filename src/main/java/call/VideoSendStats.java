/*
 * Holds outgoing video statistics, with an optional list of per-layer VideoLayerStats appended to
 * its summary string.
 */
package call;

import java.util.List;

public class VideoSendStats {
    public long bytesSent;
    public String codec;
    public int frameRate;
    public long packetsSent;
    public double jitter;
    public int cameraWidth;
    public int cameraHeight;
    public double targetBitrate;
    public double encoderBitrate;
    /**
     * Elements must be VideoLayerStats, because toString casts each one while iterating.
     */
    public List layers = null;

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("bytes:").append(bytesSent).append(",packets:").append(packetsSent).append(",camera:").append(cameraWidth).append("x").append(cameraHeight).append(",codec:").append(codec).append(",target/encoder bitrate:").append(targetBitrate).append("/").append(encoderBitrate).append(" ");
        // A null list prints only the totals. frameRate and jitter are never printed, and each
        // appended layer adds its own trailing space.
        if (layers != null) {
            for (VideoLayerStats layer : (List<VideoLayerStats>) layers) {
                builder.append(layer);
            }
        }
        return builder.toString();
    }
}
