package com.valvinex.features.videoCall.managers

import com.melbevex.sdk.client.ClientState
import com.melbevex.sdk.client.Node

/**
 * Returned by VoxClientFactory when creation fails. Every method ignores its arguments, so a
 * listener passed to s never receives callbacks.
 */
internal class NoOpVoxClient : Fa.c_2 {
    override fun s(p0: Fa.d_2?) {
    }

    override fun j(): ClientState {
        // Always reports DISCONNECTED.
        return ClientState.DISCONNECTED
    }

    override fun b() {
    }

    override fun f(p0: String?, p1: Fa.h_2?) {
    }

    override fun e(p0: Map<*, *>?) {
    }

    override fun m(p0: Fa.f_2?) {
    }

    override fun k(p0: Fa.e_2?) {
    }

    override fun n(p0: String?, p1: String?) {
    }

    override fun o(p0: String?, p1: Fa.h_2?) {
    }

    override fun h(node: Node, p1: Boolean, p2: List<String>?) {
    }

    override fun p(p0: String?, p1: String?) {
    }

    override fun l(p0: String?) {
    }

    override fun q(p0: String?, p1: String?) {
    }
}
