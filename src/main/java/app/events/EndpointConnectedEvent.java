/*
 * Event holding a single Call, set once in the constructor and exposed through getEndpoint.
 */
package app.events;

import call.Call;

public class EndpointConnectedEvent extends CallEvent
{
    private final Call endpoint;

    public Call getEndpoint() {
        return endpoint;
    }

    public EndpointConnectedEvent(Call endpoint)
    {
        this.endpoint = endpoint;
    }
}
