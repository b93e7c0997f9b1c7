/*
 * Carries inbound audio statistics as mutable public fields, and toString joins them into one
 * comma-separated line.
 */
package call;

public class AudioReceiveStats {
    public String codec;
    public int concealedSamples;
    public long bytesReceived = 0;
    public long packetsReceived = 0;
    public int packetsLost = 0;
    public double jitter;
    public double audioLevel;
    public double lossRate = 0.0d;

    /**
     * Leaves out concealedSamples and jitter. A fresh instance prints
     * bytes:0,packets:0,packetsLost:0,loss:0.0,codec:null,level:0.0.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("bytes:").append(bytesReceived).append(",packets:").append(packetsReceived).append(",packetsLost:").append(packetsLost).append(",loss:").append(lossRate).append(",codec:").append(codec).append(",level:").append(audioLevel);
        return builder.toString();
    }
}
