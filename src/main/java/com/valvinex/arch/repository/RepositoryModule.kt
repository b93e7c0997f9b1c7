/*
 * Koin module that registers the repository singletons and the interfaces each one is looked up
 * by.
 */
package com.valvinex.arch.repository

import com.valvinex.arch.repository.impression.ImpressionRepository
import com.valvinex.arch.repository.impression.NpsRepositoryImpl
import com.valvinex.environment.domain.EnvironmentConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val repositoryModule = module {
    // One instance backs both bindings, so bootloader updates reach the same state that its
    // observers read.
    singleOf(::AppRaterImpressionHolder).bind(RepositoryFlowProvider::class).binds(
        arrayOf(EnvironmentConfig.ApiEndpointConfig::class),
    )
    singleOf(::NpsRepositoryImpl).bind(ImpressionRepository::class)
    // Built by hand to pass the Android context plus three injected dependencies.
    single<LoadRepository> { LoadRepositoryImpl(androidContext(), get(), get(), get()) }
    singleOf(::NotificationsRepositoryImpl).bind(RepositoryLookup::class)
}
