/*
 * Registers the open-app feature's Koin definitions: the auth module, a named scope holding the
 * auth navigator and the screen view models, and an unscoped start-screen navigator. Definitions
 * inside the scope block share that scope's AuthNavigator.
 */
@file:JvmName("OpenAppModuleKt")

package com.valvinex.openApp

import app.auth.choice.AuthChoiceViewModel
import com.valvinex.auth.getAuthModule
import com.valvinex.auth.domain.AuthActions
import com.valvinex.auth.domain.AuthFlowRouter
import com.valvinex.base.extensions.declareScope
import com.valvinex.components.screens.choice.ChoiceViewModel
import com.valvinex.openApp.screens.patientRegistration.PatientRegistrationViewModel
import com.valvinex.openApp.screens.phoneInput.PhoneInputViewModel
import com.valvinex.openApp.screens.setPassword.SetPasswordViewModel
import com.valvinex.openApp.screens.smsConfirmation.SmsConfirmationViewModel
import com.valvinex.openApp.screens.startFlow.StartFlowViewModel
import app.auth.navigation.AuthNavigator
import app.auth.navigation.AuthStartScreenNavigator
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Passing false for createdAtStart means no definition here is created eagerly when Koin starts.
 */
public val openAppModule: Module = module(createdAtStart = false) { defineModule() }

/** Declares all dependencies for the open-app feature module. */
private fun Module.defineModule() {
    // Including the auth module makes its definitions available wherever this module is loaded.
    includes(getAuthModule())

    declareScope(named("com.valvinex.auth.kmm_auth")) {
        // The navigator is created once per scope instance and can also be requested as
        // AuthActions.
        scoped { AuthNavigator(get(), get()) } bind AuthActions::class

        viewModelOf(::StartFlowViewModel)
        viewModelOf(::SmsConfirmationViewModel)
        // The first constructor argument comes from injection parameters, so callers must pass it,
        // and the other eight are resolved from the container.
        viewModel { params -> SetPasswordViewModel(params.get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModelOf(::PatientRegistrationViewModel)
        viewModelOf(::PhoneInputViewModel)
        // Qualified by its class name and also resolvable as a ChoiceViewModel
        viewModel<AuthChoiceViewModel> { AuthChoiceViewModel(get(), get(), get(), get(), get()) } withOptions {
            qualifier = named(AuthChoiceViewModel::class.java.name)
            secondaryTypes = listOf(ChoiceViewModel::class)
        }
    }

    // A new AuthStartScreenNavigator is built on every request, outside the scope, and it can also
    // be requested as AuthFlowRouter.
    factoryOf(::AuthStartScreenNavigator) bind AuthFlowRouter::class
}
