/*
 * Builds the Koin module for feature flags. It includes the platform module, exposes the UI
 * binding and the flag invoker under the marker types DomainMarker and BooleanProvider, and
 * registers a map provider under the Drawables qualifier. A platform-backed CompositeRemoteConfig
 * is added only when includePlatform is true.
 */
package com.valvinex.featureFlags.di

import app.clipboard.SettingsStore
import app.icons.allOtherResources
import icons.Drawables
import app.network.logging.BooleanProvider
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.featureFlags.domain.FeatureFlagsUiBinding
import com.valvinex.featureFlags.domain.RemoteFlagInvoker
import com.valvinex.featureFlags.platform.CompositeRemoteConfig
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.featureFlags.platform.FileRemoteConfig
import com.valvinex.uiComponents.adapters.MapProvider
import com.valvinex.uiComponents.domain.DomainMarker
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The included platform module binds FeatureFlags in both of its branches, and the
 * RemoteFlagInvoker registered below resolves that binding through get.
 */
private fun defineFeatureFlags(includePlatform: Boolean, module: Module) {
    module.includes(platformFeatureFlagsModule(includePlatform))

    module.factoryOf(::FeatureFlagsUiBinding).bind(DomainMarker::class)
    // A factory creates a new RemoteFlagInvoker for each injection, and bind also makes it
    // resolvable as BooleanProvider.
    module.factory { RemoteFlagInvoker(get<FeatureFlags>()) }.bind(BooleanProvider::class)

    if (includePlatform) {
        // The three get calls resolve by parameter type to the preferences, the file config and
        // the SettingsStore, in that order.
        module.single<CompositeRemoteConfig> { createPlatformFlags(get(), get(), get()) }
    }
    // Registered under the Drawables type qualifier
    module.single<MapProvider>(named<Drawables>()) { createOverridesProvider() }
}

private fun defaultOverrides(): Map<String, Any> {
    return Drawables.allOtherResources
}

private fun createOverridesProvider(): MapProvider {
    // The lambda calls defaultOverrides each time the provider is invoked, instead of capturing
    // the map once.
    return MapProvider { defaultOverrides() }
}

private fun createPlatformFlags(
    preferences: FeatureFlagsPreferences,
    fileRemoteConfig: FileRemoteConfig,
    remoteConfig: SettingsStore,
): CompositeRemoteConfig {
    return CompositeRemoteConfig(preferences, fileRemoteConfig, remoteConfig)
}

/**
 * The includePlatform value reaches both the platform include and the conditional
 * CompositeRemoteConfig registration.
 */
fun getFeatureFlagsModule(includePlatform: Boolean): Module = module {
    defineFeatureFlags(includePlatform, this)
}
