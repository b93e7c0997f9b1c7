/*
 * Quality event recording the level, the LocalVideoStream and the Endpoint where video was not
 * received; its data is readable only through toString.
 */
package app.events;

import call.Endpoint;
import call.LocalVideoStream;

import com.melbevex.sdk.call.QualityIssueLevel;

public class NoVideoReceiveEvent extends CallEvent
{
    private final QualityIssueLevel level;
    final private Endpoint endpoint;
    final private LocalVideoStream stream;

    public NoVideoReceiveEvent(QualityIssueLevel level, LocalVideoStream stream, Endpoint endpoint)
    {
        this.level = level;
        this.stream = stream;
        this.endpoint = endpoint;
    }

    @Override
    public String toString()
    {
        // This calls getStreamId and getSipUri, so a null stream or endpoint makes printing throw.
        return "NoVideoReceive level: " + level + " on stream " + stream.getStreamId() + "of endpoint " + endpoint.getSipUri();
    }
}
