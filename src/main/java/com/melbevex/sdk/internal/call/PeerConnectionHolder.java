/*
 * Peer connection holder that passes the factory, the media constraints and the publisher flag
 * unchanged to ReinviteBase and adds no members of its own.
 */
package com.melbevex.sdk.internal.call;

import call.MediaStream;

import com.melbevex.webrtc.MediaConstraints;
import com.melbevex.webrtc.PeerConnectionFactory;

class PeerConnectionHolder extends ReinviteBase implements MediaStream {

    PeerConnectionHolder(PeerConnectionFactory peerConnectionFactory,
                         MediaConstraints mediaConstraints, boolean isPublisher) {
        super(peerConnectionFactory, mediaConstraints, isPublisher);
    }
}
