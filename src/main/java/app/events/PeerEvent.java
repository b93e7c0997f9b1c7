/*
 * Call event that carries one Endpoint as the peer.
 */
package app.events;

import call.Endpoint;

public class PeerEvent extends CallEvent {
    private final Endpoint peer;

    public PeerEvent(Endpoint peer) {
        this.peer = peer;
    }

    public Endpoint getPeer() { return peer; }
}
