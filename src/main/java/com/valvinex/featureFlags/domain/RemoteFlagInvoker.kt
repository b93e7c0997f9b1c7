package com.valvinex.featureFlags.domain

import app.network.logging.BooleanProvider

/**
 * Adapts the paywall flag to BooleanProvider; each call reads the current value.
 */
internal class RemoteFlagInvoker(private val remoteConfig: FeatureFlags) : BooleanProvider {
    override operator fun invoke() = remoteConfig.isPaywallEnabled()
}
