/*
 * High-latency call event holding a level and a latency value. Neither has a getter, so only
 * toString reports them.
 */
package app.events;

import com.melbevex.sdk.call.QualityIssueLevel;

public class HighLatencyIssue extends CallEvent {
    private QualityIssueLevel level;
    private double latency;

    public HighLatencyIssue(QualityIssueLevel level, double latency) {
        this.level = level;
        this.latency = latency;
    }

    @Override
    public String toString() {
        return "HighMediaLatency: level: " + level + ", latency: " + latency;
    }
}
