/*
 * Koin module that registers one DeviceInfoProvider singleton, injectable as PlatformEnvironment.
 */
package com.valvinex.environment.di

import app.prefs.DeviceInfoProvider
import app.prefs.PlatformEnvironment
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val platformEnvironmentModule = module {
    singleOf(::DeviceInfoProvider) bind PlatformEnvironment::class
}
