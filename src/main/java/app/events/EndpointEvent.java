/*
 * Event wrapping one Call, stored in a final field and returned by getEndpoint.
 */
package app.events;

import call.Call;

public class EndpointEvent extends CallEvent
{
    private final Call endpoint;
    public EndpointEvent(Call endpoint) {
        this.endpoint = endpoint;
    }
    public Call getEndpoint() {
        return endpoint;
    }
}
