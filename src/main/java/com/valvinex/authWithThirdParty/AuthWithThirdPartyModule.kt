/*
 * Registers Koin definitions for third-party Tid sign-in. Launcher, deeplink handler and string
 * provider sit at module level. The use cases, step-screen wiring and remote API are declared
 * inside a named scope, where scoped entries live as long as one scope instance and factories are
 * rebuilt on each lookup. Callers load the module through getAuthWithThirdPartyModule.
 */
package com.valvinex.authWithThirdParty

import com.valvinex.auth.domain.AuthCallback
import com.valvinex.auth.domain.AuthLoadingListener
import com.valvinex.authWithThirdParty.domain.AuthFlowLauncher
import com.valvinex.authWithThirdParty.domain.AuthIntentHandler
import com.valvinex.authWithThirdParty.domain.AuthWithTidAndActivateProductUseCaseImpl
import com.valvinex.authWithThirdParty.domain.AuthorizeWithTidUseCase
import com.valvinex.authWithThirdParty.domain.AuthorizeWithTidUseCaseImpl
import com.valvinex.authWithThirdParty.domain.CloseScreenAction
import com.valvinex.authWithThirdParty.domain.LoginUserBySavedTokensUseCaseImpl
import com.valvinex.authWithThirdParty.domain.OpenScreenAction
import com.valvinex.authWithThirdParty.domain.ThirdPartyMarker
import com.valvinex.authWithThirdParty.domain.ThirdPartyCallback
import com.valvinex.authWithThirdParty.domain.ThirdPartyLoader
import com.valvinex.authWithThirdParty.domain.ThirdPartySignIn
import com.valvinex.authWithThirdParty.domain.TidAuthRedirectDeeplinkHandler
import com.valvinex.authWithThirdParty.domain.TidTokensSaver
import com.valvinex.authWithThirdParty.network.TidAuthRemoteApiImpl
import com.valvinex.base.extensions.declareScope
import com.valvinex.uiComponents.adapters.MapProvider
import deeplinkapi.DeeplinkHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module
import data.steps.ScreenModelProvider
import data.steps.StepApi
import steps.ButtonActionHandler
import steps.StepCallback
import data.steps.StepProvider
import data.steps.StepStorage
import auth.strings.getStrings

/**
 * Built once when the file is initialised, so the getter returns this same Module instance every
 * time.
 */
private val authWithThirdPartyModule = module { defineModule() }

private fun Module.defineModule() {
    declareScope(named("com.valvinex.authWithThirdParty")) {
        declareScopeDefinitions()
    }

    // A factory, so every lookup of ThirdPartyMarker yields a fresh AuthFlowLauncher.
    factoryOf(::AuthFlowLauncher) bind ThirdPartyMarker::class

    // Only one handler exists for the whole Koin context, resolvable as DeeplinkHandler.
    singleOf(::TidAuthRedirectDeeplinkHandler) bind DeeplinkHandler::class

    // The qualifier keeps this MapProvider apart from other MapProvider definitions, so consumers
    // must request it with the same name.
    single<MapProvider>(named("com.valvinex.authWithThirdParty.strings")) { buildMapProvider() }

}

private fun buildMapProvider(): MapProvider = MapProvider { buildStringMap() }

private fun buildStringMap() = getStrings()

private fun ScopeDSL.declareScopeDefinitions() {
    factoryOf(::OpenScreenAction) bind ThirdPartyCallback::class

    factoryOf(::AuthorizeWithTidUseCaseImpl) bind AuthorizeWithTidUseCase::class

    factoryOf(::AuthWithTidAndActivateProductUseCaseImpl) bind ThirdPartySignIn::class

    factoryOf(::StepProvider) bind ScreenModelProvider::class

    factoryOf(::CloseScreenAction) bind StepCallback::class

    // Written out by hand so the second argument receives every AuthCallback definition through
    // getAll rather than a single one.
    factory<ThirdPartyLoader> { createLoginUserBySavedTokensUseCase() }

    // One TidAuthRemoteApiImpl per scope instance, shared by everything in that scope that asks
    // for TidTokensSaver.
    scopedOf(::TidAuthRemoteApiImpl) bind TidTokensSaver::class

    scopedOf(::StepStorage) bind StepApi::class

    scopedOf(::AuthIntentHandler) bind ButtonActionHandler::class
}

/**
 * getAll yields an empty list when no AuthCallback is defined, so the use case is still built.
 */
private fun Scope.createLoginUserBySavedTokensUseCase(): ThirdPartyLoader =
    LoginUserBySavedTokensUseCaseImpl(
        get<AuthLoadingListener>(),
        getAll<AuthCallback>(),
    )

fun getAuthWithThirdPartyModule(): Module = authWithThirdPartyModule
