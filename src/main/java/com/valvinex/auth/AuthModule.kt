/*
 * Builds the Koin dependency graph for authentication. Most auth types are declared inside a named
 * scope, so a scoped definition yields one instance per scope instance, while a factory definition
 * builds a new object on every lookup. The objects built in that scope draw on shared scoped
 * instances such as the step runner and the flow state. A few definitions sit outside the scope,
 * and the platform module is pulled in with includes, so callers get the whole graph through
 * getAuthModule.
 */
package com.valvinex.auth

import app.authflow.AuthFlowState
import com.valvinex.auth.domain.AuthFlowLauncher
import com.valvinex.auth.domain.AuthFlowStateProvider
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.AuthRepository
import com.valvinex.auth.domain.AuthRequestRepository
import com.valvinex.auth.domain.AuthService
import com.valvinex.auth.domain.AuthStateProvider
import com.valvinex.auth.domain.AuthStepHandler
import com.valvinex.auth.domain.AuthStepRunner
import com.valvinex.auth.domain.AuthTokenSink
import com.valvinex.auth.domain.AuthUseCase
import com.valvinex.auth.domain.AuthValidator
import com.valvinex.auth.domain.CompleteSmsChallengeUseCaseImpl
import com.valvinex.auth.domain.AuthCallback
import com.valvinex.auth.domain.LogInUserByTokensUseCaseImpl
import com.valvinex.auth.domain.PhoneNumberChecker
import com.valvinex.auth.domain.RegisterPatientUseCaseImpl
import com.valvinex.auth.domain.RegistrationFlowUseCaseImpl
import com.valvinex.auth.domain.ResetPasswordFlowUseCaseImpl
import com.valvinex.auth.domain.SetPasswordUseCaseImpl
import com.valvinex.auth.domain.ShowRegistrationFlowUseCase
import com.valvinex.auth.domain.SmsCodeRequester
import com.valvinex.auth.domain.StartAuthSessionUseCaseImpl
import com.valvinex.auth.domain.StartScreenRouter
import com.valvinex.auth.domain.StartScreenRouterImpl
import com.valvinex.auth.domain.StartSmsChallengeUseCaseImpl
import com.valvinex.auth.domain.StepResolver
import com.valvinex.auth.network.AuthApi
import com.valvinex.auth.network.AuthRemoteApiImpl
import com.valvinex.auth.network.LegacyAuthRemoteApiImpl
import com.valvinex.auth.network.ResourcesUrlProvider
import com.valvinex.base.extensions.declareScope
import app.featureflags.Condition
import app.featureflags.RemoteFeatureFlagCondition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Built once when the file is initialised and shared by every getAuthModule call, so Koin always
 * receives the same module object.
 */
private val authModule = module {
    // Definitions bound to the auth session scope
    declareScope(named("com.valvinex.auth.kmm_auth")) {
        // Scoped, so every lookup within one scope instance returns the same object, and each new
        // scope instance gets a fresh one. The bind call also registers that object under the
        // secondary type.
        scoped { AuthRemoteApiImpl(get(), get(), get(), get()) } bind AuthService::class
        scoped { AuthStepRunner(get(), get()) } bind StepResolver::class
        factory { StartScreenRouterImpl(get(), get(), get(), get()) } bind StartScreenRouter::class
        factory { StartAuthSessionUseCaseImpl(get(), get(), get(), get()) } bind PhoneNumberChecker::class
        factory { StartSmsChallengeUseCaseImpl(get(), get(), get()) } bind SmsCodeRequester::class
        factory { CompleteSmsChallengeUseCaseImpl(get(), get(), get()) } bind AuthStepHandler::class
        factory { AuthFlowStateProvider(get()) } bind AuthStateProvider::class
        factory { RemoteFeatureFlagCondition(get()) } bind Condition::class
        factory { RegisterPatientUseCaseImpl(get(), get(), get(), get()) } bind AuthRequestRepository::class
        // The result type is given explicitly here instead of with bind. getAll collects every
        // definition of AuthCallback that is visible at creation time, and yields an empty list if
        // there is none.
        factory<AuthUseCase> {
            LogInUserByTokensUseCaseImpl(
                showAuthorizedAppSection = get(),
                saveAuthTokens = get(),
                userLoggedInListeners = this.getAll<AuthCallback>(),
                authFlowState = get()
            )
        }
        factory { SetPasswordUseCaseImpl(get(), get(), get(), get()) } bind AuthValidator::class
        factory { RegistrationFlowUseCaseImpl(get(), get(), get()) } bind ShowRegistrationFlowUseCase::class
        factory { ResetPasswordFlowUseCaseImpl(get(), get()) } bind AuthTokenSink::class
        // One flow state per scope instance, so the definitions in this scope that depend on it
        // within the same scope share a single state object.
        scoped { AuthFlowState() }
    }
    // Declared outside the scope block, so this definition is a root-level factory and builds a
    // new instance on every request.
    factory { ResourcesUrlProvider(get()) } bind AuthApi::class
    factory { AuthFlowLauncher(get()) } bind AuthNavigator::class
    factory { LegacyAuthRemoteApiImpl(get(), get(), get(), get()) } bind AuthRepository::class
    // Merges the definitions of the platform module, so loading this module loads those
    // definitions too.
    includes(platformAuthModule)
}

fun getAuthModule(): Module = authModule
