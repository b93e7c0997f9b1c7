/*
 * Defines a Koin module that is not created eagerly at startup; its body calls declareScope with
 * the named qualifier com.valvinex.auth.kmm_auth and registers there a view model built from
 * WelcomeInteractor's constructor.
 */
package com.valvinex.auth

import com.valvinex.auth.screens.welcome.WelcomeInteractor
import com.valvinex.auth.screens.welcome.WelcomeViewModel
import com.valvinex.base.extensions.declareScope
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module

val platformAuthModule: Module =
    module(createdAtStart = false) {
        declareAuthModule(this)
    }

private fun declareAuthModule(module: Module) {
    module.declareScope(named("com.valvinex.auth.kmm_auth")) {
        declareAuthViewModel()
    }
}

private fun ScopeDSL.declareAuthViewModel() {
    // bind lets lookups by WelcomeViewModel resolve this same definition.
    viewModelOf(::WelcomeInteractor) bind WelcomeViewModel::class
}
