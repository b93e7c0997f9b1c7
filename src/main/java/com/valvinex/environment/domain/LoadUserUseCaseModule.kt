/*
 * Registers LoadUserUseCaseImpl as one Koin singleton under both LoadUserUseCase and
 * EnvironmentConfig.ApiEndpointConfig, so both lookups share one instance.
 */
package com.valvinex.environment.domain

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds

fun Module.registerLoadUserUseCase() {
    // --- Load User UseCase ---
    single {
        LoadUserUseCaseImpl(get(), get(), get(), getAll(), get(), get())
    }
        .bind(LoadUserUseCase::class)
        .binds(classes = arrayOf(EnvironmentConfig.ApiEndpointConfig::class))

}
