/*
 * Builds the Koin module for this feature, which registers two view models inside a scope
 * qualified by the package name, each created from its implementation's constructor.
 */
package com.valvinex.authWithThirdParty

import com.valvinex.authWithThirdParty.screens.welcome.TidAuthWelcomeViewModel
import com.valvinex.authWithThirdParty.screens.welcome.TidAuthWelcomeViewModelImpl
import com.valvinex.backendDrivenUi.screens.result.ResultViewModel
import com.valvinex.backendDrivenUi.screens.result.ResultViewModelImpl
import com.valvinex.base.extensions.declareScope
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module

val platformAuthWithThirdPartyModule: Module = module { defineModule(this) }

private fun defineModule(koinModule: Module) {
  koinModule.declareScope(named("com.valvinex.authWithThirdParty")) {
    declareViewModels()
  }
}

private fun ScopeDSL.declareViewModels() {
  // viewModelOf fills each constructor parameter from Koin, so every dependency of the
  // implementation must be resolvable from this scope; bind lets callers ask for the interface
  // type.
  viewModelOf(::TidAuthWelcomeViewModelImpl) bind TidAuthWelcomeViewModel::class
  viewModelOf(::ResultViewModelImpl) bind ResultViewModel::class
}
