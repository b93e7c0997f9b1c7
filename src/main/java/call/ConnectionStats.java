/*
 * Holds a snapshot of connection statistics as public fields. These cover audio and video byte,
 * packet and loss totals, bitrate, round trip, jitter, ICE candidate types and per-endpoint
 * ReceiveStats, and toString condenses them into one summary line.
 */
package call;

import java.util.Map;

public class ConnectionStats {
    public long audioBytesReceived;
    public long audioBytesSent;
    public int audioPacketsLost;
    public long audioPacketsReceived;
    public long audioPacketsSent;
    public double availableOutgoingBitrate;
    public double bitrate;
    public long candidatePairCount;
    /**
     * Per-endpoint receive statistics keyed by Endpoint; a null map prints as null.
     */
    public Map<Endpoint, ReceiveStats> endpoints;
    public long jitterMs;
    public String localCandidateType;
    public double lossRate;
    public long nackCount;
    public String networkType;
    public long rttMs;
    public double timestamp;
    public int totalPacketsLost;
    public long videoBytesReceived;
    public long videoBytesSent;
    public double videoJitter;
    public double videoLossRate;
    public int videoPacketsLost;
    public long videoPacketsReceived;
    public long videoPacketsSent;
    public Map activeLocalAudio = null;
    public Map activeLocalVideo = null;
    public String remoteCandidateType = null;

    /**
     * Omits audioPacketsLost, availableOutgoingBitrate, candidatePairCount, jitterMs, nackCount,
     * rttMs, videoJitter, videoLossRate and videoPacketsLost. Null strings and maps are appended
     * as the text null, so a fresh instance prints safely.
     */
    public String toString() {
        StringBuilder out = new StringBuilder();
        // Sections are separated by periods. A fresh instance begins
        // Timestamp:0.0.Network:null,bitrate:0.0, candidate type: local - null, remote -
        // null.Total audioBytesSent:0,packets:0 and continues in the same way.
        out.append("Timestamp:").append(timestamp).append(".Network:").append(networkType).append(",bitrate:").append(bitrate).append(", candidate type: local - ").append(localCandidateType).append(", remote - ").append(remoteCandidateType).append(".Total audioBytesSent:").append(audioBytesSent).append(",packets:").append(audioPacketsSent).append(".Total audioBytesReceived:").append(audioBytesReceived).append(",packets:").append(audioPacketsReceived).append(".Total videoBytesSent:").append(videoBytesSent).append(",packets:").append(videoPacketsSent).append(".Total videoBytesReceived:").append(videoBytesReceived).append(",packets:").append(videoPacketsReceived).append(".Total packets lost:").append(totalPacketsLost).append(",total loss:").append(lossRate).append(".Active local audio:").append(activeLocalAudio).append(".Active local video:").append(activeLocalVideo).append(".Endpoints:").append(endpoints);
        return out.toString();
    }
}
