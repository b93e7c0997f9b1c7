/*
 * Registers the banner feature's Koin bindings and hands the same module out on each call.
 * Requests for BannerLocalDataSource resolve to the use case, which needs BannerRepository, which
 * needs BannerApi, which needs a shared HttpClient.
 */
package com.valvinex.banners.di

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.domain.BannersUseCaseImpl
import com.valvinex.banners.network.BannerApi
import com.valvinex.banners.network.BannersApiServiceImpl
import com.valvinex.banners.repository.BannerRepository
import com.valvinex.banners.repository.BannersRepositoryImpl
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import com.valvinex.featureFlags.domain.FeatureFlags
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Singles here are built lazily on first request, not when Koin starts.
 */
private val bannersModule = module(createdAtStart = false) {
    defineModule()
}

fun getBannersModule(): Module {
    return bannersModule
}

private fun Module.defineModule() {
    // One shared instance, resolvable as BannerApi, which the repository below requests.
    single { BannersApiServiceImpl(get<HttpClient>()) } binds arrayOf(BannerApi::class)
    // A factory builds a new use case on every BannerLocalDataSource request.
    factory {
        BannersUseCaseImpl(
            get<FlowController>(),
            get<BannerRepository>(),
            get<DeeplinkHandler>(),
            get<AnalyticsFlowTracker>(),
            get<FeatureFlags>(),
        )
    } binds arrayOf(BannerLocalDataSource::class)
    // Shared repository combining network banners with in-memory user resources.
    single {
        BannersRepositoryImpl(
            get<BannerApi>(),
            get<UserResourcesInMemoryApi>(),
        )
    } binds arrayOf(BannerRepository::class)
}
