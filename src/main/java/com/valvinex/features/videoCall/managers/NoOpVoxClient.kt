/*
 * Supplies a Client that does nothing, so code built around Client can run when the real SDK
 * client cannot be made. getClientState always reports DISCONNECTED, and no login, connection,
 * push or incoming-call callback is ever raised.
 */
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
    override fun setIncomingCallListener(listener: IncomingCallListener?) {
    }

    /**
     * The state is fixed, so a caller that waits for the state to change away from DISCONNECTED
     * will never see it change.
     */
    override fun getClientState(): ClientState {
        return ClientState.DISCONNECTED
    }

    override fun disconnect() {
    }

    override fun registerForPushNotifications(pushToken: String?, listener: PushRegistrationListener?) {
    }

    override fun setHeaders(pushData: Map<String, String>?) {
    }

    override fun addLoginListener(listener: LoginListener?) {
    }

    override fun addConnectionListener(listener: ConnectionListener?) {
    }

    override fun loginWithOneTimeKey(user: String?, token: String?) {
    }

    override fun unregisterFromPushNotifications(pushToken: String?, listener: PushRegistrationListener?) {
    }

    /**
     * No connection is made, so listeners added through addConnectionListener or addLoginListener
     * are never told of success or failure.
     */
    override fun connect(node: Node, connectivityCheck: Boolean, gateways: List<String>?) {
    }

    override fun refreshAccessToken(user: String?, refreshToken: String?) {
    }

    override fun requestOneTimeKey(user: String?) {
    }

    override fun loginWithAccessToken(user: String?, accessToken: String?) {
    }
}
