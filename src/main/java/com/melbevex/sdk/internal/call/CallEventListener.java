/*
 * Callback interface for call events: received audio and video streams keyed by transceiver mid,
 * endpoint additions, changes and removals, connection state, ICE candidates and ICE state
 * changes, signaling messages and renegotiation requests. It declares only the methods, so the
 * thread and order of calls are up to whoever calls it.
 */
package com.melbevex.sdk.internal.call;

import call.ConnectionStats;

import com.melbevex.webrtc.IceCandidate;
import com.melbevex.webrtc.PeerConnection;

public interface CallEventListener {
    void onVideoStreamReceived(VideoRenderer videoRenderer, String mid);
    void onAudioStreamReceived(ReinviteText audioStream, String mid);
    void onEndpointStreamChanged(CallEndpoint endpoint, String streamId);
    void onStateChanged(ConnectionStats state);
    void onEndpointChanged(CallEndpoint endpoint);
    void onIceCandidate(IceCandidate iceCandidate);
    void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState);
    void onSignalingMessage(String event, String jsonMessage);
    void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState);
    void onRenegotiationNeeded();
    void onEndpointRemoved(String endpointId, String mid);
}
