package com.valvinex.auth

import com.valvinex.arch.repository.DataRepository
import com.valvinex.auth.network.AuthRepositoryImpl
import com.valvinex.auth.screens.login.LoginViewModel
import com.valvinex.auth.screens.activation.ActivationViewModel
import com.valvinex.auth.screens.passport.PassportViewModel
import com.valvinex.auth.network.AuthNetworkSource
import com.valvinex.auth.network.ConsentRepositoryImpl
import com.valvinex.auth.managers.userState.MonitorUserRequiredDataUseCaseImpl
import com.valvinex.auth.managers.userState.UserHandlerImpl
import com.valvinex.auth.managers.userState.UserStateCallback
import app.model.UserHandler
import com.valvinex.auth.domain.AuthLoadingListener
import com.valvinex.auth.domain.ShowAuthorizedAppSectionUseCaseImpl
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.factoryOf
import com.valvinex.auth.managers.credentialsManager.CredentialsManager
import com.valvinex.auth.managers.credentialsManager.CredentialsManagerImpl
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.binds
import state.StateStore
import app.deeplinks.auth.AuthDeeplinkHandler
import deeplinkapi.DeeplinkHandler
import com.valvinex.auth.screens.welcome.LegacyLegacyWelcomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import accountnavigation.DeleteAccountNavigatorImpl
import com.valvinex.myData.navigation.MyDataNavigation
import com.valvinex.userProfile.domain.ProfileSaver

/**
 * Interim: the legacy sign-in's definitions from androidAuthModule, for
 * the start while those modules are not in the build yet (androidAuthModule needs play-services'
 * Credentials API). It goes once they are in appModules; authModule and openAppModule are.
 */
val legacyAuthRepositoryModule = module {
    singleOf(::AuthRepositoryImpl) bind DataRepository::class
    viewModelOf(::LegacyLegacyWelcomeViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::ActivationViewModel)
    viewModelOf(::PassportViewModel)
    singleOf(::ConsentRepositoryImpl) bind AuthNetworkSource::class
    // Built at Koin start, as androidAuthModule builds it, so the required-data monitor runs
    // before any screen asks for UserHandler.
    singleOf(::UserHandlerImpl) { createdAtStart() } bind UserHandler::class
    singleOf(::MonitorUserRequiredDataUseCaseImpl) bind UserStateCallback::class
    // As androidAuthModule does: the saved sign-in (Google's credentials store) for the login screen.
    single { Credentials.getClient(androidApplication(), CredentialsOptions.Builder().forceEnableSaveDialog().build()) }
    single(createdAtStart = true) { CredentialsManagerImpl(androidApplication(), get(), get()) } binds
        arrayOf(StateStore::class, CredentialsManager::class)
    singleOf(::AuthDeeplinkHandler) bind DeeplinkHandler::class
    factoryOf(::ShowAuthorizedAppSectionUseCaseImpl) bind AuthLoadingListener::class
    // As MyDataModule does: the welcome screen shows the pending account-deletion result on resume.
    single { DeleteAccountNavigatorImpl(get(), get(), get(), get()) } binds
        arrayOf(MyDataNavigation::class, ProfileSaver::class)
}
