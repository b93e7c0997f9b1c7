package com.valvinex.featureFlags.domain

import app.network.logging.BooleanProvider

/**
 * Adapts the isAmplitudeNetworkError flag (NetworkErrorLoggerImpl's BooleanProvider); each call
 * reads the current value.
 */
internal class RemoteFlagInvoker(private val remoteConfig: FeatureFlags) : BooleanProvider {
    override operator fun invoke() = remoteConfig.isAmplitudeNetworkError
}
