/*
 * Quality event recording the issue level, the ManagedCall stream and the Endpoint it occurred on;
 * these are read only through toString.
 */
package app.events;

import call.Endpoint;
import call.ManagedCall;

import com.melbevex.sdk.call.QualityIssueLevel;

public class NoAudioReceiveEvent extends CallEvent
{
    private final QualityIssueLevel level;
    final private Endpoint endpoint;
    final private ManagedCall stream;
    public NoAudioReceiveEvent(QualityIssueLevel level, ManagedCall stream, Endpoint endpoint) {
        this.level = level;
        this.stream = stream;
        this.endpoint = endpoint;
    }
    @Override
    public String toString() {
        // This dereferences both stream and endpoint, so both must be non-null when the event is
        // printed.
        return "NoAudioReceive level: " + level + " on stream " + stream.getStreamId() + "of endpoint " + endpoint.getSipUri();
    }

}
