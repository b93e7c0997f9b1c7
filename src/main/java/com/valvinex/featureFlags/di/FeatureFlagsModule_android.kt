/*
 * Supplies the Android side of the feature-flag graph, and always registers a Firebase-backed
 * SettingsStore. With includePlatform, three sources are combined into a CompositeRemoteConfig: a
 * file config reading local_config.txt, the stored preferences and the Firebase store.
 * RemoteConfigImpl wraps that composite together with dispatchers and analytics, and a
 * feature-flags view model is also registered. Without the flag, RemoteConfigImpl is built
 * directly from its constructor, and each parameter is resolved from the graph.
 */
package com.valvinex.featureFlags.di

import android.os.Environment
import app.clipboard.SettingsStore
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.domain.Translator
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.featureFlags.domain.RemoteConfigImpl
import com.valvinex.featureFlags.platform.CompositeRemoteConfig
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.featureFlags.platform.FileRemoteConfig
import com.valvinex.featureFlags.platform.FirebasePlatformRemoteConfig
import com.valvinex.featureFlags.ui.FeatureFlagsViewModelImpl
import json.DispatchersProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.bind
import org.koin.dsl.module

private fun Module.debugRemoteConfig() {
    single {
        // Falls back to the public Downloads folder when app-specific external storage is unavailable
        val externalDir = androidContext().getExternalFilesDir(null)
            ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // The !! throws if both directory lookups return null, which makes the first resolution of
        // FileRemoteConfig fail. The resolved Translator fills the getTextFileContents parameter.
        FileRemoteConfig(
            localConfigFilepath = externalDir!!.resolve("local_config.txt").path,
            getTextFileContents = get<Translator>(),
        )
    }

    single {
        // withOptions adds FeatureFlags as a second type for this single, so FeatureFlags lookups
        // receive the same RemoteConfigImpl instance.
        RemoteConfigImpl(
            remoteConfig = get<CompositeRemoteConfig>(),
            dispatchersProvider = get<DispatchersProvider>(),
            analytics = get<AnalyticsFlowTracker>(),
        )
    } withOptions { bind<FeatureFlags>() }

    single {
        // The sources are passed in this order: stored preferences, then the local file, then the
        // Firebase-backed store.
        CompositeRemoteConfig(
            persistentPlatformRemoteConfig = get<FeatureFlagsPreferences>(),
            filePlatformRemoteConfig = get<FileRemoteConfig>(),
            platformRemoteConfig = get<SettingsStore>(),
        )
    }

    viewModelOf(::FeatureFlagsViewModelImpl)
}

private fun definePlatformFeatureFlags(includePlatform: Boolean, module: Module) {
    // This is registered in both branches, so a SettingsStore is always present for
    // CompositeRemoteConfig to resolve.
    module.singleOf(::FirebasePlatformRemoteConfig).bind(SettingsStore::class)
    if (includePlatform) {
        module.debugRemoteConfig()
    } else {
        // singleOf fills every RemoteConfigImpl constructor parameter from the graph, and the
        // block binds the instance as FeatureFlags, as the debug branch does.
        module.singleOf(::RemoteConfigImpl) { bind<FeatureFlags>() }
    }
}

/**
 * getFeatureFlagsModule includes this module and forwards the same flag to it.
 */
internal fun platformFeatureFlagsModule(includePlatform: Boolean): Module = module {
    definePlatformFeatureFlags(includePlatform, this)
}
