/*
 * Event pairing an Endpoint with a LocalVideoStream, both fixed at construction;
 * CallEventDispatcher delivers the two, in that order, to onVideoStreamRemoved on the endpoint
 * listener.
 */
package app.events;

import call.Endpoint;
import call.LocalVideoStream;

public class RemoteVideoStreamRemovedEvent extends CallEvent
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

    public RemoteVideoStreamRemovedEvent(Endpoint endpoint, LocalVideoStream stream)
    {
        this.endpoint = endpoint;
        this.stream = stream;
    }
}
