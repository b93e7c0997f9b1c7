/*
 * Koin definitions wire the legacy main screen: view models, a user-listener store, deeplink
 * handlers, the main-actions use case, repositories, the API service and a debt-checking callback.
 * Most implementations are registered with bind, so consumers resolve them through their
 * interfaces. The main screen's view model lives inside a named scope, and the definitions from
 * getMainScreenModule are merged in through includes.
 */
package com.valvinex.legacyMainScreen

import deeplinkapi.DeeplinkHandler
import routing.DeeplinkRouter
import app.deeplinks.DoctorAtHomeDeeplink
import com.valvinex.arch.managers.navigator.MainScreenDeeplinkHandler
import com.valvinex.base.extensions.declareScope
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.legacyMainScreen.data.LegacyMainScreenDataSource
import com.valvinex.legacyMainScreen.data.DoctorAtHomeRepositoryImpl
import com.valvinex.legacyMainScreen.data.MainRepositoryImpl
import com.valvinex.legacyMainScreen.domain.GetMainActionsUseCaseImpl
import com.valvinex.legacyMainScreen.domain.HomeCallDebtGuard
import com.valvinex.legacyMainScreen.domain.LegacyMainScreenCallback
import com.valvinex.legacyMainScreen.domain.LegacyMainScreenController
import com.valvinex.legacyMainScreen.domain.LegacyMainScreenLoader
import com.valvinex.legacyMainScreen.network.LegacyMainScreenApi
import com.valvinex.legacyMainScreen.network.MainApiServiceImpl
import com.valvinex.legacyMainScreen.screens.doctorAtHome.DoctorAtHomeViewModel
import com.valvinex.legacyMainScreen.screens.main.LegacyMainScreenViewModel
import com.valvinex.mainScreen.getMainScreenModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Singles are created lazily on first resolution and then shared, while factories build a new
 * instance on every lookup.
 */
val legacyMainScreenModule = module {
    // Scope of the main screen container
    declareScope(named("com.valvinex.app.di.mainScreenContainer")) {
        // Declared inside the scope, so it resolves only through an instance of that scope, and
        // each scope instance gets its own view model.
        viewModel {
            // Each get() resolves by the type of its constructor parameter. If any of the eleven
            // has no reachable definition, Koin throws when the view model is created, not at
            // compile time.
            LegacyMainScreenViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
    // ViewModel
    viewModel { DoctorAtHomeViewModel(get(), get()) }

    // Store
    single { LegacyMainScreenViewModel.MainScreenStore() } bind LoadUserUseCase.UserListener::class

    // Deeplink handling
    single { DoctorAtHomeDeeplink(get()) } bind DeeplinkHandler::class

    // UseCase
    factory { GetMainActionsUseCaseImpl(get(), get()) } bind LegacyMainScreenController::class

    // Repository
    single { MainApiServiceImpl(get()) } bind LegacyMainScreenApi::class
    // One shared instance serves lookups by both the concrete class and LegacyMainScreenLoader.
    single { MainRepositoryImpl(get(), get()) } bind LegacyMainScreenLoader::class
    // Two get() calls, each resolved by the type of its constructor parameter.
    single { DoctorAtHomeRepositoryImpl(get(), get()) } bind LegacyMainScreenDataSource::class

    // Callback that checks for debts
    single { HomeCallDebtGuard(get(), get(), get(), get()) } bind LegacyMainScreenCallback::class

    // Deeplink router
    factory { MainScreenDeeplinkHandler(get()) } bind DeeplinkRouter::class

    // Dependencies
    includes(getMainScreenModule())
}
