/*
 * Event pairing a Call with a name string; both are fixed at construction and exposed through
 * getters.
 */
package app.events;

import call.Call;

public class NamedEndpointEvent extends CallEvent
{
    private final Call endpoint;
    private final String name;

    public Call getEndpoint()
    {
        return endpoint;
    }

    public String getName()
    {
        return name;
    }

    public NamedEndpointEvent(Call endpoint, String name) {
        this.endpoint = endpoint;
        this.name = name;
    }
}
