/*
 * Registers the lock screen's dependencies with Koin: its two view models, the PIN, biometric and
 * program-option collaborators they draw on, and the lock manager. Each get() is resolved when a
 * view model or service is created, so a missing binding shows up when that object is built.
 * Singles keep one instance for the app's lifetime, while factories build a new one on every
 * request.
 */
package com.valvinex.lockScreen

import app.biometric.BiometricAvailability
import app.listener.ConnectionListener
import biometric.BiometricManager
import com.valvinex.arch.domain.appStart.AppStartRepositoryFactory
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.lockScreen.domain.LockCodeHandler
import com.valvinex.lockScreen.domain.LockCodeHandlerProvider
import com.valvinex.lockScreen.domain.LockStateSource
import com.valvinex.lockScreen.domain.PinRepositoryImpl
import com.valvinex.lockScreen.domain.UpdateActivityUseCaseImpl
import com.valvinex.lockScreen.managers.LockManager
import com.valvinex.lockScreen.managers.LockScreenManagerImpl
import com.valvinex.lockScreen.screens.lockScreen.LockScreenViewModel
import com.valvinex.lockScreen.screens.lockScreenSetup.LockScreenSetupViewModel
import crypto.CryptoManager
import app.profile2.CheckAction
import app.profile2.ProfileCheckAction
import com.valvinex.features.galviVex.domain.GalviVexOnboardingUseCase
import com.valvinex.features.galviVex.domain.ShouldShowProgramOptionsImpl
import medprogramapi.ShouldShowProgramOptions
import onboarding.ShowGalviVexOnboardingOnLockScreen
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val lockScreenModule = module {

    viewModel {
        LockScreenViewModel(
            loginManager = get(),
            lockScreenManagerInt = get(),
            biometricManager = get(),
            userResourcesInMemoryApi = get()
        )
    }

    // The setup context comes from the parameters passed when this view model is requested, not
    // from the graph, so callers must supply a LockScreenSetupContext.
    viewModel {
        LockScreenSetupViewModel(
            context = it.get<LockScreenSetupContext>(),
            showGalviVexOnboardingOnLockScreen = get(),
            linkCardUseCase = get(),
            showCertificateActivationAfterReg = get(),
            savePinCode = get()
        )
    }

    // What the PIN setup runs after the PIN is saved: the medical program's onboarding and the
    // bank card offer.
    factoryOf(::GalviVexOnboardingUseCase) { bind<ShowGalviVexOnboardingOnLockScreen>() }
    factoryOf(::ShouldShowProgramOptionsImpl) { bind<ShouldShowProgramOptions>() }
    factoryOf(::ProfileCheckAction) { bind<CheckAction>() }

    // One LockScreenManagerImpl is shared under both interfaces, so changes made through
    // LockManager are seen by readers of LockStateSource.
    singleOf(::LockScreenManagerImpl) {
        bind<LockManager>()
        bind<LockStateSource>()
    }
    // The manager waits for the app start through this factory.
    single { AppStartRepositoryFactory { get() } }
    single<BiometricManager> { BiometricAvailability(androidContext(), get()) }
    // Callers asking for a ConnectionListener get an UpdateActivityUseCaseImpl, and a new one on
    // each request.
    factory<ConnectionListener> {
        UpdateActivityUseCaseImpl(
            authRepository = get(),
            asyncExecutor = get()
        )
    }

    factoryOf(::PinRepositoryImpl) {
        bind<LockCodeHandler>()
    }
    // Turns the PIN into its stored form, for saving (PinRepositoryImpl) and checking it.
    singleOf(::CryptoManager)
    // The lambda resolves LockCodeHandler only when it runs, so this single provider gets a new
    // PinRepositoryImpl from the factory above on each run instead of holding one.
    single {
        LockCodeHandlerProvider {
            get<LockCodeHandler>()
        }
    }
}
