/*
 * Registers LoadAuthEnvironmentUseCaseImpl as a Koin singleton bound to EnvironmentConfig; its
 * last argument collects every matching binding.
 */
package com.valvinex.environment.domain

import org.koin.core.module.Module
import org.koin.dsl.bind

fun Module.registerAuthEnvironmentUseCase() {
    // --- Load AuthEnvironment UseCase ---
    single {
        LoadAuthEnvironmentUseCaseImpl(get(), get(), get(), get(), get(), getAll())
    }.bind(EnvironmentConfig::class)
}
