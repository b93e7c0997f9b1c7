package com.valvinex.appStart

import analytics.DeeplinkAnalytics
import com.valvinex.arch.domain.appStart.AppStartRepository
import com.valvinex.arch.domain.appStart.SaveDeviceId
import com.valvinex.arch.domain.appStart.SaveDeviceIdUseCaseImpl
import com.valvinex.screens.StartViewModelNew
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app start: one shared start state for MainActivity and the splash screen, the visible start
 * path and its navigation.
 */
val appStartModule = module {
    singleOf(::AppStartUseCaseImpl) bind AppStartRepository::class
    factoryOf(::OnAppOpenUseCaseImpl) bind AppStartStep::class
    factoryOf(::SaveDeviceIdUseCaseImpl) bind SaveDeviceId::class
    factoryOf(::AppStartNavigator) bind AppStartListener::class
    factoryOf(::DeeplinkAnalytics)
    viewModelOf(::StartViewModelNew)
}
