/*
 * Carries outgoing audio statistics as mutable public fields and can print them as one line.
 */
package call;

public class AudioSendStats {
    public double audioLevel;
    public String codec;
    public long bytesSent = 0;
    public long packetsSent = 0;
    public double roundTripTime;

    /**
     * roundTripTime is not printed. A fresh instance gives bytes:0,packets:0,codec:null,level:0.0.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("bytes:").append(bytesSent).append(",packets:").append(packetsSent).append(",codec:").append(codec).append(",level:").append(audioLevel);
        return builder.toString();
    }
}
