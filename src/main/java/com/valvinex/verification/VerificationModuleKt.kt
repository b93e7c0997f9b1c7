/*
 * Builds the Koin module for verification, holding the screen view model and one shared
 * VerificationApi, and hands it out through getVerificationModule.
 */
package com.valvinex.verification

import com.valvinex.verification.screens.VerificationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import verificationservice.VerificationApi
import verificationservice.VerificationManager

/**
 * With createdAtStart false, the VerificationApi single is built on its first lookup, not when
 * Koin starts.
 */
private val verificationModule = module(false, ::declareDefinitions)

/**
 * Every call returns the same module object.
 */
fun getVerificationModule(): Module {
    return verificationModule
}

private fun declareDefinitions(module: Module) {
    module.viewModel {
        // Each get() resolves one constructor argument by its type, so all five types must be
        // declared in a loaded module.
        VerificationViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // A single VerificationApi also answers VerificationManager and CallbackRegistry lookups, so
    // all three share one instance.
    module.single { VerificationApi(get()) } binds arrayOf(VerificationManager::class) binds arrayOf(VerificationManager.CallbackRegistry::class)
}
