/*
 * Event pairing an Endpoint with a LocalVideoStream, both set once; CallEventDispatcher passes the
 * two, in that order, to onVideoStreamReceiveStarted.
 */
package app.events;

import call.Endpoint;
import call.LocalVideoStream;

public class StartReceivingVideoEvent extends CallEvent
{
    private final Endpoint endpoint;
    private final LocalVideoStream stream;

    public Endpoint getEndpoint()
    {
        return endpoint;
    }

    public LocalVideoStream getStream()
    {
        return stream;
    }

    public StartReceivingVideoEvent(Endpoint endpoint, LocalVideoStream stream)
    {
        this.endpoint = endpoint;
        this.stream = stream;
    }
}
