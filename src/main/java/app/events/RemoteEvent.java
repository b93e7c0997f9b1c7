/*
 * Call event that carries one Endpoint, exposed as the remote side.
 */
package app.events;

import call.Endpoint;

public class RemoteEvent extends CallEvent {
    private final Endpoint remote;

    public RemoteEvent(Endpoint remote) {
        this.remote = remote;
    }

    public Endpoint getRemote() { return remote; }
}
