/*
 * Holds send statistics for one video layer: bytes, packets, frame size and frame rate.
 */
package call;

public class VideoLayerStats {
    public long bytesSent;
    public int frameHeight;
    public int frameWidth;
    public int framesPerSecond;
    public String layerName;
    public long packetsSent;

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null layerName drops the prefix entirely. Layer h at 1280x720 and 30 fps prints
        // Layer:h,bytes:...,frame width/height@fps:1280x720@30 followed by a trailing space.
        String layerInfo = layerName != null ? "Layer:" + layerName + "," : "";
        builder.append(layerInfo).append("bytes:").append(bytesSent).append(",packets:").append(packetsSent).append(",frame width/height@fps:").append(frameWidth).append("x").append(frameHeight).append("@").append(framesPerSecond).append(" ");
        return builder.toString();
    }
}
