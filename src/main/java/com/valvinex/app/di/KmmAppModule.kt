/*
 * Registers the debug settings view model in a Koin module.
 */
package com.valvinex.app.di

import app.debug.settings.BaseCallViewModel
import app.debug.settings.DebugSettingsViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.module.Module as KoinModule

val kmmAppModule: KoinModule = module { defineModule() }

private fun KoinModule.defineModule() {
    // The bind call makes the same definition resolvable as BaseCallViewModel as well as its own
    // type.
    viewModelOf(::DebugSettingsViewModel) bind BaseCallViewModel::class
}
