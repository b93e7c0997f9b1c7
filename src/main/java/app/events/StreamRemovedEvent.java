/*
 * Event pairing a Call with a RemoteVideoStream, both set at construction; unlike
 * RemoteVideoStreamRemovedEvent, it holds a Call rather than an Endpoint.
 */
package app.events;

import call.Call;
import call.RemoteVideoStream;

public class StreamRemovedEvent extends CallEvent
{
    private final Call endpoint;
    private final RemoteVideoStream stream;

    public Call getEndpoint()
    {
        return endpoint;
    }

    public RemoteVideoStream getStream()
    {
        return stream;
    }

    public StreamRemovedEvent(Call endpoint, RemoteVideoStream stream) {
        this.endpoint = endpoint;
        this.stream = stream;
    }
}
