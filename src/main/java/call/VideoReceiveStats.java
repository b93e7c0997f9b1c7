/*
 * Holds received video statistics: bytes, packets, losses, decoded frames, jitter, resolution,
 * frame rate and codec.
 */
package call;

public class VideoReceiveStats {
    public long bytesReceived;
    public String codec;
    public int framesPerSecond;
    public int packetsLost;
    public double lossRate = 0.0d;
    public long packetsReceived = 0;
    public int framesDecoded = 0;
    public double jitter;
    public int frameHeight;
    public int frameWidth;

    /**
     * framesDecoded and jitter are not printed. A 640x480 stream at 15 fps appears as
     * resolution:640x480@15 just before the codec.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("bytes:").append(bytesReceived).append(",packets:").append(packetsReceived).append(",packetsLost:").append(packetsLost).append(",loss:").append(lossRate).append(",resolution:").append(frameWidth).append("x").append(frameHeight).append("@").append(framesPerSecond).append(",codec:").append(codec);
        return builder.toString();
    }
}
