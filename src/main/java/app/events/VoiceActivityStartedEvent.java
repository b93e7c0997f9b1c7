/*
 * Event holding the Endpoint whose voice activity started.
 */
package app.events;

import call.Endpoint;

public class VoiceActivityStartedEvent extends CallEvent {
    private final Endpoint endpoint;

    /**
     * Package-private, so only app.events code such as CallEventDispatcher can read the endpoint.
     */
    Endpoint getEndpoint() {
        return this.endpoint;
    }

    public VoiceActivityStartedEvent(Endpoint endpoint) {
        this.endpoint = endpoint;
    }
}
