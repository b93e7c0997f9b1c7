/*
 * Call event that ties a Call to one participant Endpoint. Both are readable through public
 * getters.
 */
package app.events;

import call.Call;
import call.Endpoint;

public class RoutedEvent extends CallEvent {
    private final Call call;
    private final Endpoint participant;

    public RoutedEvent(Call call, Endpoint participant) {
        this.call = call;
        this.participant = participant;
    }

    public Call getCall() {
        return call;
    }

    public Endpoint getParticipant() {
        return participant;
    }
}
