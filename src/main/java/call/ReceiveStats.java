/*
 * Holds receive totals for audio and video, maps of active audio and video, and jitter, and prints
 * them as one summary line.
 */
package call;

import java.util.Map;

public class ReceiveStats {
    public long audioBytesReceived;
    public long audioBytesSent;
    public int audioPacketsLost;
    public long audioPacketsReceived;
    public long audioPacketsSent;
    public long videoBytesReceived;
    public int videoPacketsLost;
    public long videoPacketsReceived;
    public Map activeAudio = null;
    public Map<String, VideoReceiveStats> activeVideo = null;
    public double jitter;

    /**
     * Prints only the received totals and the two maps. It omits audioBytesSent, audioPacketsSent,
     * both packet-loss counts and jitter. String.valueOf turns a null map into null, as in
     * ...Active audio:null for a fresh instance.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Total:").append("audioBytesReceived:").append(audioBytesReceived).append(",audioPacketsReceived:").append(audioPacketsReceived).append(",videoBytesReceived:").append(videoBytesReceived).append(",videoPacketsReceived:").append(videoPacketsReceived).append(".Active audio:").append(String.valueOf(activeAudio)).append(".Active video:").append(String.valueOf(activeVideo));
        return builder.toString();
    }
}
