package com.valvinex.features.videoCall.managers

import com.melbevex.sdk.client.ClientState
import com.melbevex.sdk.client.Node
import voip.Client
import voip.ConnectionListener
import voip.IncomingCallListener
import voip.LoginListener
import voip.PushRegistrationListener

/**
 * Returned by VoxClientFactory when creation fails. Every method ignores its arguments, so a
 * listener passed to setIncomingCallListener never receives callbacks.
 */
internal class NoOpVoxClient : Client {
    override fun setIncomingCallListener(p0: IncomingCallListener?) {
    }

    override fun getClientState(): ClientState {
        // Always reports DISCONNECTED.
        return ClientState.DISCONNECTED
    }

    override fun disconnect() {
    }

    override fun registerForPushNotifications(p0: String?, p1: PushRegistrationListener?) {
    }

    override fun setHeaders(p0: Map<String, String>?) {
    }

    override fun addLoginListener(p0: LoginListener?) {
    }

    override fun addConnectionListener(p0: ConnectionListener?) {
    }

    override fun loginWithOneTimeKey(p0: String?, p1: String?) {
    }

    override fun unregisterFromPushNotifications(p0: String?, p1: PushRegistrationListener?) {
    }

    override fun connect(node: Node, p1: Boolean, p2: List<String>?) {
    }

    override fun refreshAccessToken(p0: String?, p1: String?) {
    }

    override fun requestOneTimeKey(p0: String?) {
    }

    override fun loginWithAccessToken(p0: String?, p1: String?) {
    }
}
