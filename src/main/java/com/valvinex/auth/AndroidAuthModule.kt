/*
 * Wires the authentication feature into Koin by pulling in openAppModule, registering four view
 * models and binding implementations to the interfaces that other code resolves. Singletons share
 * one instance per Koin application, while factories build a fresh instance on every lookup. Two
 * singletons are created eagerly when Koin starts rather than on first injection.
 */
package com.valvinex.auth

import app.deeplinks.auth.AuthDeeplinkHandler
import com.valvinex.arch.repository.DataRepository
import com.valvinex.auth.domain.AuthLoadingListener
import com.valvinex.auth.domain.ShowAuthorizedAppSectionUseCaseImpl
import com.valvinex.auth.managers.credentialsManager.CredentialsManager
import com.valvinex.auth.managers.credentialsManager.CredentialsManagerImpl
import com.valvinex.auth.managers.userState.GetAppSupportedFeaturesUseCaseImpl
import com.valvinex.auth.managers.userState.MonitorUserRequiredDataUseCaseImpl
import com.valvinex.auth.managers.userState.UserHandlerImpl
import com.valvinex.auth.managers.userState.UserStateCallback
import com.valvinex.auth.network.AuthNetworkSource
import com.valvinex.auth.network.AuthRepositoryImpl
import com.valvinex.auth.network.ConsentRepositoryImpl
import com.valvinex.auth.screens.activation.ActivationViewModel
import com.valvinex.auth.screens.login.LoginViewModel
import com.valvinex.auth.screens.passport.PassportViewModel
import com.valvinex.auth.screens.welcome.LegacyLegacyWelcomeViewModel
import com.valvinex.openApp.openAppModule
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import credentials.CredentialsStore
import deeplink.DeeplinkHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import userdomain.GetAppSupportedFeaturesUseCase
import app.model.UserHandler

val androidAuthModule = module {
    includes(openAppModule)

    viewModelOf(::LegacyLegacyWelcomeViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::ActivationViewModel)
    viewModelOf(::PassportViewModel)

    // Built eagerly, and this one instance answers lookups for both CredentialsStore and
    // CredentialsManager, so both types resolve to the same object.
    single<CredentialsStore>(createdAtStart = true) { createCredentialsManager() } binds arrayOf(CredentialsManager::class)
    single { createCredentialsClient() }

    singleOf(::AuthRepositoryImpl) bind DataRepository::class
    singleOf(::ConsentRepositoryImpl) bind AuthNetworkSource::class

    // Because of createdAtStart, UserHandlerImpl exists as soon as Koin starts, even before
    // anything injects it.
    singleOf(::UserHandlerImpl) { createdAtStart() }.bind(UserHandler::class)

    singleOf(::MonitorUserRequiredDataUseCaseImpl) bind UserStateCallback::class

    // As a factory, each resolution of GetAppSupportedFeaturesUseCase yields a new instance.
    factoryOf(::GetAppSupportedFeaturesUseCaseImpl) bind GetAppSupportedFeaturesUseCase::class

    singleOf(::AuthDeeplinkHandler) bind DeeplinkHandler::class

    factoryOf(::ShowAuthorizedAppSectionUseCaseImpl) bind AuthLoadingListener::class
}

/**
 * Koin resolves the two get() calls by the types of CredentialsManagerImpl's constructor
 * parameters; androidContext() needs the Android context to have been registered at Koin start,
 * otherwise resolution fails.
 */
private fun Scope.createCredentialsManager(): CredentialsStore =
    CredentialsManagerImpl(
        androidContext(),
        get(),
        get(),
    )

/**
 * Builds the client from the application object, with options that force the credential save
 * dialog to be enabled.
 */
private fun Scope.createCredentialsClient(): CredentialsClient =
    Credentials.getClient(
        androidApplication(), CredentialsOptions.Builder().forceEnableSaveDialog().build()
    )
